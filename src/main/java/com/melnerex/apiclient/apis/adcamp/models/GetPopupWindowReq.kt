package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowShow

/**
 * 获取弹窗广告
 * @param PopupWindowShow 表示弹窗类型
 */
data class GetPopupWindowReq(
    val popupWindowShow: PopupWindowShow
)
