package com.melnerex.apiclient.apis.adcamp.models

/**
 * 刮刮卡奖励日志响应
 */
data class ScratchTicketRewardLog(

    /**
     * 刮奖日志记录主键
     */
    val Id: Long,

    /**
     * 用户主键
     */
    val UserId: Long,

    /**
     * 刮刮卡物品主键
     */
    val TicketTypeId: Long,

    /**
     * 类型
     */
    val Type: Int,

    /**
     * 是否再次刮奖
     */
    val IsScratchTicketAgain: Boolean,

    /**
     * 金额
     */
    val Amount: Double,

    /**
     * 刮奖时间
     */
    val CreatedAt: String?
)
