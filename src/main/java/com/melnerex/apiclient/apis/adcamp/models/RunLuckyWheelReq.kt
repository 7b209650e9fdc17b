/*
 * Groups an activity type, a RunLuckyWheelCmd and an extra prize id into one immutable value.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RunLuckyWheelCmd

data class RunLuckyWheelReq(
    val activityType: Int,
    val cmd: RunLuckyWheelCmd,
    val getExtraPrizeId: Int
)
