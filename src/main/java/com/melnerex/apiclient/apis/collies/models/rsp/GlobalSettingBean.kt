package com.melnerex.apiclient.apis.collies.models.rsp

/**
 * DefaultIndexKey has no default and may be null; both lists default to empty, never null.
 */
data class GlobalSettingBean constructor(
    val DefaultIndexKey: String?,
    val IsInformer: Boolean = false,
    val GameListType: Int = 0,
    val BottomTabItems: ArrayList<BottomTabItemBean> = arrayListOf(),
    val ShortVideoCategories: ArrayList<ShortVideoCategoryBean> = arrayListOf()
)
