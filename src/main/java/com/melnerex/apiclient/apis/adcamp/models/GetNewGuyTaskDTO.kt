package com.melnerex.apiclient.apis.adcamp.models

/**
 * 新人任务
 * @param IsAllTasksCompleted 是否完成全部任务
 * @param NewGuyTasks 任务列表
 */
data class GetNewGuyTaskDTO(
    val isAllTasksCompleted: Boolean,
    val newGuyTasks: List<NewGuyTaskDTO>
)
