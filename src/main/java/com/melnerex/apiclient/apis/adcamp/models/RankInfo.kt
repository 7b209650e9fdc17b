package com.melnerex.apiclient.apis.adcamp.models

/**
 * One ranking row; Name and HeadUrl may be null, while Income and Apprentice are always present.
 */
data class RankInfo
(
    /**
     * 姓名
     */
    val Name:String?,

    /// 头像
    val HeadUrl:String?,

    /// 收入
    val Income:Double,

    /// 收徒
    val Apprentice:Int
){

}
