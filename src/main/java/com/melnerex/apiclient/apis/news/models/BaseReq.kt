package com.melnerex.apiclient.apis.news.models

/**
 * 基础请求对象
 */
data class BaseReq<BusinessParam>(
    /**
     * 应用编码
     */
     val appName: String,
    /**
     * 应用版本号
     */
     val appVer: Int,
    /**
     * 设备编码
     */
     val deviceNo: String,
    /**
     * 设备系统版本
     */
     val deviceOsVer: String,
    /**
     * 设备品牌
     */
     val deviceBrand: String,
    /**
     * 渠道
     */
     val channel: Int,
    /**
     * 请求时间
     */
     val reqTime: String,
    /**
     * 校验码
     */
     val authToken: String,

     var busParam:BusinessParam? = null

)
