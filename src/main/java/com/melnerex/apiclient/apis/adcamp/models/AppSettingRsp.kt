/*
 * Holds one immutable set of settings; every string field may be null, while
 * isUseSharingAssistant, state and goldToRmb never are.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.DataState

/**
 * Generated equals, hashCode and copy cover all twelve constructor fields.
 */
data class AppSettingRsp (


    val enName: kotlin.String?,


    val packName: kotlin.String?,


    val weChatAppId: kotlin.String?,


    val weChatAppSecret: kotlin.String?,


    val qqAppId: kotlin.String?,


    val qqAppSecret: kotlin.String?,


    val pushAppKey: kotlin.String?,


    val isUseSharingAssistant: kotlin.Boolean,


    val sharingAssistantPackName: kotlin.String?,


    val sharingAssistantDowUrl: kotlin.String?,


    val state: DataState,


    val goldToRmb: kotlin.Int

)
