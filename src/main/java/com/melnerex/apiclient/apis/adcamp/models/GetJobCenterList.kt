package com.melnerex.apiclient.apis.adcamp.models

/**
 * 任务中心
 * @param NewGuyTask 新人任务
 * @param DailyTasks 日常任务
 */
data class GetJobCenterList(
    val newGuyTask: GetNewGuyTaskDTO,
    val dailyTasks: List<GetDailyTaskDTO>
)
