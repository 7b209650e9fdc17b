package com.melnerex.apiclient.apis.adcamp.enums

//弹框显示状态
enum class PopupWindowState(val value:String){

    //显示状态
    Show(value = "Show"),

    //不显示状态
    NotShow(value = "NotShow"),
}
