package com.melnerex.apiclient.apis.adcamp.enums

//弹框类型

enum class PopupWindowType(val value:String){

    //H5 弹框
    ProupH5(value = "ProupH5"),

    //原生弹框
    Native(value = "Native"),
}
