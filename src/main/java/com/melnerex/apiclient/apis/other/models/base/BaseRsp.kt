package com.melnerex.apiclient.apis.other.models.base

/**
 * Open so paged responses can extend it; only BusParam is mutable and it defaults to null.
 */
open class BaseRsp<BusinessParam>(
    val Code: String,
    val Msg: String,
    val IsSuccess: Boolean,
    val RspTime: String,
    val ReqId: String,
    var BusParam: BusinessParam? = null
)
