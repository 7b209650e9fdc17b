package com.melnerex.apiclient.apis.adcamp.models

/**
 * Open so that BasePageRsp can extend it; IsSuccess is separate from Code and carries business
 * success.
 */
open class BaseRsp <BusinessParam> (
    /**返回码*/
    val Code:String,
    /**错误消息*/
    val Msg:String,
    /**业务是否成功*/
    val IsSuccess:Boolean,
    /**应答时间戳*/
    val RspTime:String,
    /**请求ID*/
    val ReqId:String,
    /**业务参数*/
    var BusParam: BusinessParam? = null
){}
