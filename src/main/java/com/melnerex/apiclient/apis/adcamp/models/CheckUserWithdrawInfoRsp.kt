/*
 * Holds two non-null Boolean flags about novice activity and withdraw records.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CheckUserWithdrawInfoRsp(
    val finshedNoviceUserActivity:Boolean,
    val finshedWithdrawRecode:Boolean
)
