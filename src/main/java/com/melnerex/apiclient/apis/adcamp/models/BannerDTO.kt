/*
 * Holds one banner: nullable title and URLs, a sort number, a PopupWindowType category and web
 * view path.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType

data class BannerDTO(
    val id:Long,
    val title:String?,
    val imageUrl:String?,
    val linkUrl:String?,
    /**排序序号*/
    val orderBy:Int,
    /**广告位类型*/
    val category: PopupWindowType,
    /**
     * Web view打开的地址
     */
    val pathUrl:String?
)
