/*
 * Wraps a single non-null Long identifier as an immutable value.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class FeelBackDetailReq(
    /**
    * 问题主键
    */
    val id: Long
)
