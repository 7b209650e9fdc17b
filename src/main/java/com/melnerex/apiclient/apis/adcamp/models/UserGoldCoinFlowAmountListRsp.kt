package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.GoldFlowType

/**
 * Property names match the wire fields exactly, so renaming one changes the serialized key; Reason
 * and AddTime may be absent.
 */
data class UserGoldCoinFlowAmountListRsp (
    val Id : Long,
    val AppId : Long,
    val UserId : Long,
    val OnPrice : Long,
    val AfterPrice : Long,
    val FlowType : GoldFlowType,
    val Reason : String?,
    val AddTime : String?
)
