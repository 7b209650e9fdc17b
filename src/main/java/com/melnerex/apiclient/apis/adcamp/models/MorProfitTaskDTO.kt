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
    val taskId: Long,

    /**
     * <summary>
     * 任务名称
     /// </summary>
     */
    val taskName: String?,

    /**
     * <summary>
     * 是否推荐
     /// </summary>
     */
    val whetherRecommend: Boolean,

    /**
     * <summary>
     * 任务描述
     /// </summary>
     */
    val taskDesc: String?,

    /**
     * <summary>
     * 状态
     /// </summary>
     */
    val showState: MorProfitTaskShowState,

    /**
     * <summary>
     * 等待时间
     /// </summary>
     */
    val waitTime: Double,

    /**
     * <summary>
     * 任务图片
     /// </summary>
     */
    val imageUrl: String?,

    /**
     * <summary>
     * 已看时间
     /// </summary>
     */
    val readTime: Int,

    /**
     * <summary>
     * 时间单位
     /// </summary>
     */
    val dateTimeUnit: MoreProfitTimeUnitType,

    /**
     * <summary>
     * 奖励
     /// </summary>
     */
    val returnPrize: Int,

    /**
     * <summary>
     * 任务Url
     /// </summary>
     */
    val taskUrl: String?,

    /**
     * <summary>
     * 页面提示
     /// </summary>
     */
    val pagePrompt: String?,

    /**
     * <summary>
     * 备注
     /// </summary>
     */
    val remark: String?,

    /**
     * <summary>
     * 最多完成任务
     /// </summary>
     */
    val limitCount: Int,

    /**
     * <summary>
     * 阅读次数
     /// </summary>
     */
    val limitReadNum: Int,

    /**
     * <summary>
     * 详细数据
     /// </summary>
     */
    val jsonData: String?
)
