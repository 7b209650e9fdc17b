package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowShow
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType

/**
 * Popup description from the server; Area and Category are non-null enums, while every link, text
 * and image field may be null.
 */
data class PopupWindowRsp
(
    /**
     * 显示区域
     */
    val Area:PopupWindowShow,

    /**
     * 类型Enum
     */
    val Category:PopupWindowType,

    /// 图片Url
    val ImageUrl:String?,
    /// 图片跳转地址
    val LinkUrl:String?,

    /**
     * 流程路径
     */
    val PathUrl:String?,

    /**
     * 描述
     */
    val Remark:String?,

    val Title:String?
)
