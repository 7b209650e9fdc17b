/*
 * Holds a Boolean isVisible alongside a Double money amount, both non-null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetFloatingWindowShowMoneyRsp(
    val isVisible:Boolean,
    val money:Double
)
