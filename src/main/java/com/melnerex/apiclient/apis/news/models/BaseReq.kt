package com.melnerex.apiclient.apis.news.models

/**
 * 基础请求对象
 */
data class BaseReq<BusinessParam>(
    /**
     * 应用编码
     */
     val AppName: String,
    /**
     * 应用版本号
     */
     val AppVer: Int,
    /**
     * 设备编码
     */
     val DeviceNo: String,
    /**
     * 设备系统版本
     */
     val DeviceOsVer: String,
    /**
     * 设备品牌
     */
     val DeviceBrand: String,
    /**
     * 渠道
     */
     val Channel: Int,
    /**
     * 请求时间
     */
     val ReqTime: String,
    /**
     * 校验码
     */
     val AuthToken: String,

     var BusParam:BusinessParam? = null

)
