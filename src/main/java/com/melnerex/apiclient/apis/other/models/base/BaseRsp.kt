/*
 * Response envelope around an optional busParam payload, open so paged responses extend it.
 */
package com.melnerex.apiclient.apis.other.models.base

open class BaseRsp<BusinessParam>(
    val code: String,
    val msg: String,
    val isSuccess: Boolean,
    val rspTime: String,
    val reqId: String,
    var busParam: BusinessParam? = null
)
