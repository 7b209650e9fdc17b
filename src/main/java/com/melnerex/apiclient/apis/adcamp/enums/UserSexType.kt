package com.melnerex.apiclient.apis.adcamp.enums

/**
 * User sex options; Unknown covers a sex that is not given.
 */
enum class UserSexType(val value:String) {
    
    // 未知类型 - Unknown
    Unknown(value = "Unknown"),

    //男 - Male
    Male(value = "Male"),

    //女 - Female
    Female(value = "Female"),
}
