package com.melnerex.apiclient.apis.adcamp.enums

//发送给对象
enum class ToUserType(val value:String){

    //发送给单个
    SinglePerson(value = "SinglePerson"),

    //发送给所有人
    EveryOne(value = "EveryOne"),

    //发送用户群
    UserGroup(value = "UserGroup"),
}
