/*
 * Hosts the saved-wallpaper pager for one storage tab, chosen by an int routing extra, and
 * broadcasts a delete-all request. The storage_type extra is injected in initView and matched
 * against the WallpaperTab values. The matching tab is handed to WallpaperStoragePagerFragment.
 * The delete-all button sends its signal over LiveEventBus instead of calling the fragment
 * directly.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.activity.StorageContract
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.mvp.view.fragment.WallpaperStoragePagerFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.mock

@Route(
    path = "/view/activity/storage"
)
class StorageActivity : BaseMvpActivity<Any>(), StorageContract.View {
    @JvmField
    @Autowired(name = "storage_type")
    var storageType = -1

    override fun getLayoutId() = R.layout.activity_storage

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // Posts true on the "delete_all_storage" channel; whatever subscribes to that channel
            // does the deleting, and this screen keeps no state about it.
            R.id.tv_delete_all ->  LiveEventBus.get().with("delete_all_storage", Boolean::class.javaObjectType).post(true)
        }
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_tool_bar_container))
        findViewById<TextView>(R.id.tv_delete_all).setOnClickListener(this)
        ARouter.getInstance().inject(this)
        // Linear search for the first tab whose value equals storageType. With the default -1, or
        // any value that matches nothing, tabType stays null and no fragment is loaded.
        var tabType : WallpaperTab? = null
        for (tab in WallpaperTab.values()) {
            if (tab.value == storageType) {
                tabType = tab
                break
            }
        }
        tabType?.let {
            loadRootFragment(R.id.ll_container, WallpaperStoragePagerFragment(it))
        }
        mock("wallpaper_local")
    }
}
