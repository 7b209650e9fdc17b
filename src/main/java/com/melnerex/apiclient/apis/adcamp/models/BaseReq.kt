package com.melnerex.apiclient.apis.adcamp.models

/**
 * Every header field except BusParam is required; only the business payload may be omitted.
 */
data class BaseReq<BusinessParam> (
    /**应用ID*/
    val appName:String,
    /**应用版本*/
    val appVer:Int,
    /**设备编号*/
    val deviceNo:String,
    /**设备系统版本*/
    val deviceOsVer:String,
    /**设备品牌及型号*/
    val deviceBrand:String,
    /**用户渠道*/
    val channel:Int,
    /**申请时间*/
    val reqTime:String,
    /**验证密钥*/
    val authToken:String,
    /**业务参数*/
    var busParam: BusinessParam? = null
) {}
