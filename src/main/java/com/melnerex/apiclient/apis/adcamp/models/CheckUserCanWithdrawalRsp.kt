/*
 * Wraps one non-null canWithdrawal flag; data class supplies equality and copy.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckUserCanWithdrawalRsp(
    val canWithdrawal:Boolean
)
