/*
 * Response data holder with today's total earnings alongside the game, invitation and reading
 * earnings, each as a double.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetTodayUserEarnMoneyRsp(
    /**
     * 总收益
     */
    val userEarn: Double,

    /**
     * 小游戏收益
     */
    val gameEarn: Double,

    /**
     * 邀请收益
     */
    val invitationEarn: Double,

    /**
     * 阅读收益
     */
    val readEarn: Double,

)
