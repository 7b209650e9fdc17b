package com.melnerex.apiclient.apis.adcamp.enums

// 开宝箱状态 Enum
enum class OpenBoxState(val value:String) {
    
   //任务未完成
    TaskNotComplete(value = "TaskNotComplete"),
    
    //宝箱领取次数限制
    BoxLimit(value = "BoxLimit"),
    
    //不是开宝箱时间
    NotOpenBoxTime(value = "NotOpenBoxTime"),
    
    //成功
    Success("Success")
}
