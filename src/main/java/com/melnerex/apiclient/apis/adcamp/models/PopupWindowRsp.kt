/*
 * Describes a popup window: where it shows, its kind, and optional image, link and text fields.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowShow
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType

/**
 * Only area and category are non-null; every string field may be null.
 */
data class PopupWindowRsp
(
    /**
     * 显示区域
     */
    val area:PopupWindowShow,

    /**
     * 类型Enum
     */
    val category:PopupWindowType,

    /// 图片Url
    val imageUrl:String?,
    /// 图片跳转地址
    val linkUrl:String?,

    /**
     * 流程路径
     */
    val pathUrl:String?,

    /**
     * 描述
     */
    val remark:String?,

    val title:String?
)
