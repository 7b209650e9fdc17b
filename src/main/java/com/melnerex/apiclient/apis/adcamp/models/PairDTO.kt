/*
 * Holds one key and value pair; both strings may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class PairDTO
(
    /**
     * 键
     */
    val key:String?,

    /// 值
    val value:String?
)
