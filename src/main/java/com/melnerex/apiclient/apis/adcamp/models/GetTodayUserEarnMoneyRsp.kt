package com.melnerex.apiclient.apis.adcamp.models

/**
 * UserEarn is its own field; nothing here computes it from the other three.
 */
data class GetTodayUserEarnMoneyRsp(
    /**
     * 总收益
     */
    val UserEarn: Double,

    /**
     * 小游戏收益
     */
    val GameEarn: Double,

    /**
     * 邀请收益
     */
    val InvitationEarn: Double,

    /**
     * 阅读收益
     */
    val ReadEarn: Double,

)
