package com.melnerex.apiclient.apis.news.enums

/**
 * 用户性别枚举
 */
enum class UserSexType(val value:String) {
    /**
     * 未知
     */
    Unknown("Unknown"),
    /**
     * 男
     */
    Male("Male"),
    /**
     * 女
     */
    Female("Female");


}
