/*
 * Wraps one non-null isCompleted flag with data-class equality, hashing and copy.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckUserCompleteBaskIncomeTaskRsp(
    val isCompleted: Boolean
)
