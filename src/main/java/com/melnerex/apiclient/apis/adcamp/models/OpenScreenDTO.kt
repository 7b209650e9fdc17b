package com.melnerex.apiclient.apis.adcamp.models

/**
 * Response item for an opening-screen entry; the nullable text fields may be absent, and OrderBy
 * and ShowTimes default to zero when missing.
 */
data class OpenScreenDTO
(
    /**
     * id
     */
    val Id:Long,

    /// 标题
    val Title:String?,

    /// 图片Url
    val ImageUrl:String?,

    /// 链接Url
    val LinkUrl:String?,

    /// 展示顺序
    val OrderBy:Int,

    /// 展示次数
    val ShowTimes:Int,

    /// 默认页
    val IsDefault:Boolean

){
}
