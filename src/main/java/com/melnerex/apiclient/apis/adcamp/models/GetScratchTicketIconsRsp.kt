/*
 * Response data holder whose only field is a list of icon key strings.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetScratchTicketIconsRsp(

    ///<summary>获取刮刮卡图标keys集合</summary>
    val icons: List<String>,
)
