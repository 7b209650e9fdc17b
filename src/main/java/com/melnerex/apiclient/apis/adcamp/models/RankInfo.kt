/*
 * One ranking entry: nullable name and avatar, Double income, Int apprentice count.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class RankInfo
(
    /**
     * 姓名
     */
    val name:String?,

    /// 头像
    val headUrl:String?,

    /// 收入
    val income:Double,

    /// 收徒
    val apprentice:Int
){

}
