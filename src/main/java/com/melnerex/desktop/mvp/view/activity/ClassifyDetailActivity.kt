/*
 * Shows a toolbar titled with the injected detailName above a GridListFragment loaded into
 * fl_container. The fragment gets the feed type and detailTypeId taken from the launch extras.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.fragment.ClassifyDetailContract
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.presenter.shortvideo.ClassifyDetailPresenter
import com.melnerex.desktop.mvp.view.fragment.GridListFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_classify_detail.*

@Route(path = "/view/activity/classify_detail")
class ClassifyDetailActivity : BaseMvpActivity<ClassifyDetailPresenter>(),
    ClassifyDetailContract.View {
    @Autowired(name ="detail_type")
    @JvmField
    var detailType: Int = -1
    @Autowired(name ="detail_type_id")
    @JvmField
    var detailTypeId: Int = -1
    @Autowired(name ="detail_name")
    @JvmField
    var detailName: String = ""

    override fun initView() {
        mPresenter = ClassifyDetailPresenter()
        mPresenter.attachView(this)
        AppUtils.styleSplitBar(ll_container)
        // Fills the three @Autowired fields. It comes before setToolbarTitle and the FeedType
        // lookup so that both read the injected values rather than the defaults.
        ARouter.getInstance().inject(this)
        setToolbarTitle(detailName)
        // Takes the first FeedType whose value equals detailType. It falls back to
        // FeedType.Dynamic when no entry matches, so an unknown detail_type still produces a
        // fragment.
        val fType = FeedType.values().firstOrNull { it.value == detailType }?: FeedType.Dynamic
        loadRootFragment(R.id.fl_container, GridListFragment(
            GridListFragment.GridListTypeData(fType, detailTypeId, null)
        ))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_classify_detail
    }
}
