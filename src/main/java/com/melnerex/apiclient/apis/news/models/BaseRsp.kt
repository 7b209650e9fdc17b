package com.melnerex.apiclient.apis.news.models

/**
 * 基础响应
 */
open class BaseRsp<BusinessParam>(
    /**
     * 响应码
     */
     val code: String,
    /**
     * 响应消息
     */
     val msg: String,
    /**
     * 是否请求成功
     */
     val isSuccess: Boolean,
    /**
     * 响应时间
     */
     val rspTime: String,
    /**
     * 请求id
     */
     val reqId: String,
    /**
     * 业务参数
     */
     var busParam:BusinessParam? = null
)
