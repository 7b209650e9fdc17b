package com.melnerex.apiclient.apis.adcamp.models

/**
 * 刮刮卡奖励日志响应
 */
data class ScratchTicketRewardLog(

    /**
     * 刮奖日志记录主键
     */
    val id: Long,

    /**
     * 用户主键
     */
    val userId: Long,

    /**
     * 刮刮卡物品主键
     */
    val ticketTypeId: Long,

    /**
     * 类型
     */
    val type: Int,

    /**
     * 是否再次刮奖
     */
    val isScratchTicketAgain: Boolean,

    /**
     * 金额
     */
    val amount: Double,

    /**
     * 刮奖时间
     */
    val createdAt: String?
)
