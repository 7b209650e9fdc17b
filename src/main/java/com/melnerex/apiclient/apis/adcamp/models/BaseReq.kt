package com.melnerex.apiclient.apis.adcamp.models

/**
 * Every header field except BusParam is required; only the business payload may be omitted.
 */
data class BaseReq<BusinessParam> (
    /**应用ID*/
    val AppName:String,
    /**应用版本*/
    val AppVer:Int,
    /**设备编号*/
    val DeviceNo:String,
    /**设备系统版本*/
    val DeviceOsVer:String,
    /**设备品牌及型号*/
    val DeviceBrand:String,
    /**用户渠道*/
    val Channel:Int,
    /**申请时间*/
    val ReqTime:String,
    /**验证密钥*/
    val AuthToken:String,
    /**业务参数*/
    var BusParam: BusinessParam? = null
) {}
