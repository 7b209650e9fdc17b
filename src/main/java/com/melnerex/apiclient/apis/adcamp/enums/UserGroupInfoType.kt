package com.melnerex.apiclient.apis.adcamp.enums

//用户组信息类型
enum class UserGroupInfoType(val value:String){

    //正常用户类型
    NormalType(value = "NormalType"),

    //全部用户类型
    AllUserType(value = "AllUserType"),
}
