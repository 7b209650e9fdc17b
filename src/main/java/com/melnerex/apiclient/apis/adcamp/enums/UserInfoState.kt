package com.melnerex.apiclient.apis.adcamp.enums

/**
 * User account states; each value string repeats its constant name exactly.
 */
enum class UserInfoState (val value:String){
    
    // 正常状态 - Normal
    Normal(value = "Normal"),

    //异常状态 - Abnormal
    Abnormal(value = "Abnormal"),

    //冻结状态 - Freeze
    Freeze(value = "Freeze"),
}
