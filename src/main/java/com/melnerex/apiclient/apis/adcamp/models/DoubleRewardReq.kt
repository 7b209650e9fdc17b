/*
 * Immutable request pairing a RewardArticleType with an integer amount; equality compares both
 * fields.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType

data class DoubleRewardReq(val articleType: RewardArticleType, val amount: Int)
