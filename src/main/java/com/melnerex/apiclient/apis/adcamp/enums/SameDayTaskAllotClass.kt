package com.melnerex.apiclient.apis.adcamp.enums

//同日任务分配类
enum class SameDayTaskAllotClass(val value:String){

    //新手任务
    NoviceTask(value = "NoviceTask"),

    //日常任务
    DailyTask(value = "DailyTask"),

}
