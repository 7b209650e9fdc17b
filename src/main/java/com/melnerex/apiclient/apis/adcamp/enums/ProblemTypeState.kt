package com.melnerex.apiclient.apis.adcamp.enums

// 问题类型状态 枚举
enum class ProblemTypeState(val value:String){
    
    //问题类型状态 - 正常
    Normal(value = "Normal"),

    //问题类型状态 - 隐藏
    Hidden(value = "Hidden"),

    //问题类型状态 - 删除 
    Deleted(value = "Deleted"),
}
