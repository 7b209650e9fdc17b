package com.melnerex.apiclient.apis.adcamp.enums

// 结果状态 枚举
enum class ResultState(val value:String){
    
    //错误 - Error
    Error(value = "Error"),

    //成功 - Succeed
    Succeed(value = "Succeed"),

    //异常 - Exception
    Exception(value = "Exception")
}
