package com.melnerex.apiclient.apis.adcamp.models

/**
 * 刮刮卡物品响应
 */
data class ScratchTicketItemRsp(

    /**
     * 刮刮卡物品主键
     */
    val id: Long,

    /**
     * 剩余刮奖次数
     */
    val remainingTimes: Int,

    /**
     * 刮刮卡物品标题
     */
    val title: String?,

    /**
     * 刮刮卡物品图片路径
     */
    val imgSrc: String?,

    /**
     * 是否播放激励视频
     */
    val isPlayIncentiveVideo: Boolean
)
