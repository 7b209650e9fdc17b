package com.melnerex.desktop.mvp.model.enums

/**
 * @Description: 发现页Tab
 */
enum class DiscoverTab(val value:Int){

    /**
     * The value is the tab's index, so reordering tabs means renumbering these.
     */
    Find(0),// 发现
    Classify(1),// 分类
}
