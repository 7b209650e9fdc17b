package com.melnerex.apiclient.apis.adcamp.models

/**
 * 多赚任务分类
 */
data class MorProfitTaskListClassifyDTO(
    /**
     * <summary>
    /// 类型
    /// </summary>
     */
    val classify: String?,
    /**
     * <summary>
    /// 任务列表
    /// </summary>
     */
    val taskList: List<MorProfitTaskDTO>
)
