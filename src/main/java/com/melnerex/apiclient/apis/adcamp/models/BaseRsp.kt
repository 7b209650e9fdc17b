package com.melnerex.apiclient.apis.adcamp.models

/**
 * Open so that BasePageRsp can extend it; IsSuccess is separate from Code and carries business
 * success.
 */
open class BaseRsp <BusinessParam> (
    /**返回码*/
    val code:String,
    /**错误消息*/
    val msg:String,
    /**业务是否成功*/
    val isSuccess:Boolean,
    /**应答时间戳*/
    val rspTime:String,
    /**请求ID*/
    val reqId:String,
    /**业务参数*/
    var busParam: BusinessParam? = null
){}
