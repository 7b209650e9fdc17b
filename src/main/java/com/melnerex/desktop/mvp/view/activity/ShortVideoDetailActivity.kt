/*
 * Hosts a grid of short videos opened through an ARouter route. The split bar is styled first,
 * then ARouter copies the detail_data and type extras into the fields. Unless the type is still
 * -1, the activity sets a fixed toolbar title and installs, as the root fragment, a
 * ShortVideoFragment built from both values.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.activity.ShortVideoDetailContract
import com.melnerex.desktop.mvp.view.fragment.ShortVideoFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity

@Route(
    path = "/view/activity/short_video_detail"
)
class ShortVideoDetailActivity : BaseMvpActivity<Any>(), ShortVideoDetailContract.View {

    @JvmField @Autowired(name = "detail_data") var detailData: ShortVideoRowBean? = null
    /**
     * Stays -1 when the route passes no type, and initView then returns before setting a title or
     * loading any fragment.
     */
    @JvmField @Autowired(name = "type") var contentType: Int = -1

    override fun getLayoutId() = R.layout.activity_short_video_detail

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))
        // This must run before the contentType check, because the autowired fields hold their
        // defaults until they are injected.
        ARouter.getInstance().inject(this)
        if (contentType == -1) return

        setToolbarTitle("动态壁纸")
        // A restored activity already holds the fragment that the system made again.
        if (supportFragmentManager.findFragmentById(R.id.llContainer) == null)
            loadRootFragment(R.id.llContainer, ShortVideoFragment.createGrid(detailData!!,
                contentType))
    }
}
