package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType

/**
 * Property names are capitalized to match the wire field names; renaming one changes what gets
 * serialized.
 */
data class BannerDTO(
    val Id:Long,
    val Title:String?,
    val ImageUrl:String?,
    val LinkUrl:String?,
    /**排序序号*/
    val OrderBy:Int,
    /**广告位类型*/
    val Category: PopupWindowType,
    /**
     * Web view打开的地址
     */
    val PathUrl:String?
)
