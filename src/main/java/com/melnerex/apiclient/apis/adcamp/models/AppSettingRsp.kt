package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.DataState

/**
 * Every string field is nullable, so callers must handle a missing value; only
 * IsUseSharingAssistant, State and GoldToRmb always carry a value.
 */
data class AppSettingRsp (


    val EnName: kotlin.String?,


    val PackName: kotlin.String?,


    val WeChatAppId: kotlin.String?,


    val WeChatAppSecret: kotlin.String?,


    val QqAppId: kotlin.String?,


    val QqAppSecret: kotlin.String?,


    val PushAppKey: kotlin.String?,


    val IsUseSharingAssistant: kotlin.Boolean,


    val SharingAssistantPackName: kotlin.String?,


    val SharingAssistantDowUrl: kotlin.String?,


    val State: DataState,


    val GoldToRmb: kotlin.Int

)
