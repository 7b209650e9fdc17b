package com.melnerex.desktop.mvp.model.enums

/**
 * @Description: 壁纸Tab
 */
enum class WallpaperTab(val value:Int){

    /**
     * The values are tab positions starting at zero and must stay contiguous.
     */
    MyWorks(0),// 自制壁纸
    LocalWallpaper(1),// 本地壁纸
    MyCollections(2),// 我的收藏
}
