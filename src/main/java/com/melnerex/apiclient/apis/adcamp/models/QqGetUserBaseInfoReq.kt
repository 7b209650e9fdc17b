package com.melnerex.apiclient.apis.adcamp.models

/**
 * Request for QQ user info; all fields are nullable, and GTCID may be left out.
 */
data class QqGetUserBaseInfoReq
(
    /// qq openid
    val openId:String?,

    //qq access_token
    val accessToken:String?,

    val mD5:String?,

    /// 个推客户端id，非强制字段
    val gTCID:String?
){

}
