package com.melnerex.apiclient.apis.adcamp.enums

//同日任务时间单位
enum class SameDayTaskTimeUnit(val value:String){

    //小时
    Hour(value = "Hour"),

    //分钟
    Minute(value = "Minute"),

    //秒
    Seconds(value = "Seconds"),
}
