/*
 * Groups app-wide settings, including bottom tab items and short video categories.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

/**
 * defaultIndexKey has no default, so every caller must pass it, even as null.
 */
data class GlobalSettingBean constructor(
    val defaultIndexKey: String?,
    val isInformer: Boolean = false,
    val gameListType: Int = 0,
    val bottomTabItems: ArrayList<BottomTabItemBean> = arrayListOf(),
    val shortVideoCategories: ArrayList<ShortVideoCategoryBean> = arrayListOf()
)
