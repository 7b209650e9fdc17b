/*
 * Shows stored short videos for one wallpaper tab. ARouter injects the detail_data and
 * storage_type extras, and the storage_type number is matched against the WallpaperTab values. The
 * matching tab chooses the toolbar title and builds the root ShortVideoFragment. A number with no
 * match leaves the screen without a title or a fragment.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.activity.StorageShortVideoDetailContract
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.mvp.view.fragment.ShortVideoFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity

@Route(
    path = "/view/activity/storage_short_video_detail"
)
class StorageShortVideoDetailActivity : BaseMvpActivity<Any>(), StorageShortVideoDetailContract.View {
    @JvmField @Autowired(name = "detail_data") var detailData: ShortVideoRowBean? = null
    /**
     * Keeps -1 when the route passes no storage_type.
     */
    @JvmField @Autowired(name = "storage_type") var storageType = -1

    override fun getLayoutId() = R.layout.activity_short_video_detail

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        ARouter.getInstance().inject(this)
        var tabType : WallpaperTab? = null
        // A linear search that keeps the first tab whose value equals storageType. With no match,
        // tabType stays null and the let block below is skipped.
        for (tab in WallpaperTab.values()) {
            if (tab.value == storageType) {
                tabType = tab
                break
            }
        }
        tabType?.let {
            // LocalWallpaper gets one title, and every other matched tab gets the other.
            if (it == WallpaperTab.LocalWallpaper) {
                setToolbarTitle("历史")
            } else {
                setToolbarTitle("收藏")
            }
            // A restored activity already holds the fragment that the system made again.
            if (supportFragmentManager.findFragmentById(R.id.llContainer) == null)
                loadRootFragment(R.id.llContainer, ShortVideoFragment.createStorage(detailData!!, it))
        }
    }
}
