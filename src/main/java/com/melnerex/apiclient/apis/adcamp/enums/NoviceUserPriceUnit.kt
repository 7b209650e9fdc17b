package com.melnerex.apiclient.apis.adcamp.enums

//新手用户价值单位
enum class NoviceUserPriceUnit (val value:String){

    
    //RMB
    Rmb(value = "Rmb"),

    //金币
    Gold(value = "Gold"),//金币
}
