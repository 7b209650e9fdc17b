/*
 * Holds one gold-coin flow entry for a user and app, with onPrice, afterPrice, a GoldFlowType, and
 * a nullable reason and addTime.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.GoldFlowType

data class UserGoldCoinFlowAmountListRsp (
    val id : Long,
    val appId : Long,
    val userId : Long,
    val onPrice : Long,
    val afterPrice : Long,
    val flowType : GoldFlowType,
    val reason : String?,
    val addTime : String?
)
