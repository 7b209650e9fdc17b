package com.melnerex.apiclient.apis.news.models

/**
 * 基础响应
 */
open class BaseRsp<BusinessParam>(
    /**
     * 响应码
     */
     val Code: String,
    /**
     * 响应消息
     */
     val Msg: String,
    /**
     * 是否请求成功
     */
     val IsSuccess: Boolean,
    /**
     * 响应时间
     */
     val RspTime: String,
    /**
     * 请求id
     */
     val ReqId: String,
    /**
     * 业务参数
     */
     var BusParam:BusinessParam? = null
)
