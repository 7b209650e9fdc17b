package com.melnerex.apiclient.apis.adcamp.enums

// 显示状态 枚举
enum class ShowState(val value:String){
    
    //显示状态 - 显示中
    Showing(value = "Showing"),
    
    //显示状态 - 不显示
    NotShow(value = "NotShow")
}
