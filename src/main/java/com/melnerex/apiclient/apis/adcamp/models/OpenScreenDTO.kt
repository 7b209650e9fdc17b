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
    val id:Long,

    /// 标题
    val title:String?,

    /// 图片Url
    val imageUrl:String?,

    /// 链接Url
    val linkUrl:String?,

    /// 展示顺序
    val orderBy:Int,

    /// 展示次数
    val showTimes:Int,

    /// 默认页
    val isDefault:Boolean

){
}
