package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MorProfitTaskShowState
import com.melnerex.apiclient.apis.adcamp.enums.MoreProfitTimeUnitType

/**
 * 多赚任务
 */
data class MorProfitTaskDTO(
    /**
     * <summary>
     * 任务Id
     /// </summary>
     */
    val TaskId: Long,

    /**
     * <summary>
     * 任务名称
     /// </summary>
     */
    val TaskName: String?,

    /**
     * <summary>
     * 是否推荐
     /// </summary>
     */
    val WhetherRecommend: Boolean,

    /**
     * <summary>
     * 任务描述
     /// </summary>
     */
    val TaskDesc: String?,

    /**
     * <summary>
     * 状态
     /// </summary>
     */
    val ShowState: MorProfitTaskShowState,

    /**
     * <summary>
     * 等待时间
     /// </summary>
     */
    val WaitTime: Double,

    /**
     * <summary>
     * 任务图片
     /// </summary>
     */
    val ImageUrl: String?,

    /**
     * <summary>
     * 已看时间
     /// </summary>
     */
    val ReadTime: Int,

    /**
     * <summary>
     * 时间单位
     /// </summary>
     */
    val DateTimeUnit: MoreProfitTimeUnitType,

    /**
     * <summary>
     * 奖励
     /// </summary>
     */
    val ReturnPrize: Int,

    /**
     * <summary>
     * 任务Url
     /// </summary>
     */
    val TaskUrl: String?,

    /**
     * <summary>
     * 页面提示
     /// </summary>
     */
    val PagePrompt: String?,

    /**
     * <summary>
     * 备注
     /// </summary>
     */
    val Remark: String?,

    /**
     * <summary>
     * 最多完成任务
     /// </summary>
     */
    val LimitCount: Int,

    /**
     * <summary>
     * 阅读次数
     /// </summary>
     */
    val LimitReadNum: Int,

    /**
     * <summary>
     * 详细数据
     /// </summary>
     */
    val JsonData: String?
)
