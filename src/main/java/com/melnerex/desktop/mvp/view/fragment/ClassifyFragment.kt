/*
 * Builds a clickable grid of short-video categories, taken from the cached global setting, under a
 * banner ad for the FeedType chosen at construction. initView creates the presenter and the
 * banner, then fills two parallel bean lists, each bean holding a callback into
 * navigateToCategory. Only the Dynamic type is laid out. layoutGrid gives each cell a resource id
 * and writes it back into its bean, and onClick uses that id to find the bean and run its
 * callback. The FeedType survives recreation by being stored as its int value in the saved state.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.mvp.contract.fragment.ClassifyDetailContract
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.presenter.shortvideo.ClassifyDetailPresenter
import com.melnerex.desktop.mvp.view.navigation.GridViewFactory
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.widget.BannerAdView
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.extentions.screenWidth
import com.melnerex.universal.manager.ActivityStackManager
import com.abase.util.AbViewUtil

open class ClassifyFragment() : BaseMvpFragment<ClassifyDetailPresenter>(), ClassifyDetailContract.View {

    /**
     * Set by the constructor or restored in onCreate; onSaveInstanceState and onClick both assert
     * that it is non-null.
     */
    private var detailType: FeedType? = null
    private var classifyItems = ArrayList<GridViewFactory.GridBean2>()
    /**
     * Filled alongside classifyItems, but only classifyItems is passed to layoutGrid.
     */
    private var detailItems = ArrayList<GridViewFactory.GridBean2>()
    private var banner: BannerAdView? = null

    constructor(detailType: FeedType) : this() {
        this.detailType = detailType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the constructor value stays. On restore, the saved int is matched
        // against FeedType values, and no match leaves detailType null.
        savedInstanceState ?: return
        detailType = FeedType.values().find {
            it.value == savedInstanceState.getInt("detailType")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("detailType",detailType!!.value)
        super.onSaveInstanceState(outState)
    }

    override fun onClick(v: View?) {
        // The "other" cell opens the detail screen with a fixed name; the when block below still
        // runs for the same click.
        if (v?.id == R.id.grid_layout_other_item){
            ARouter.getInstance().build("/view/activity/classify_detail")
                .withInt("detail_type", detailType!!.value)
                .withString("detail_name", "其他分类")
                .navigation()
        }
        // Only Dynamic dispatches clicks, matching the view id against the ids that layoutGrid
        // stored in the beans.
        when(detailType!!) {
            FeedType.Dynamic -> {
                classifyItems.find { it.id == v?.id }?.callback?.invoke()
            }
        }
    }

    private fun navigateToCategory(categoryId: Int,categoryName: String) {
        when(detailType) {
            FeedType.Dynamic -> {
                ARouter.getInstance().build("/view/activity/classify_detail")
                    .withInt("detail_type", FeedType.Dynamic.value)
                    .withInt("detail_type_id", categoryId)
                    .withString("detail_name", categoryName)
                    .navigation()
            }
            else -> {}
        }
    }

    override fun initView() {
        AppUtils.bindBottomTabHeight(view)
        mPresenter = ClassifyDetailPresenter()
        mPresenter.attachView(this)

        setupBanner()

        // Asserts that the global setting is already cached; a null value throws.
        val globalSetting = GlobalSettingStore.cachedSetting!!

        val levelCategories = globalSetting.shortVideoCategories
        levelCategories.forEach { category ->
            classifyItems.add(GridViewFactory.GridBean2(category.name,category.coverImgUrl, {
                navigateToCategory(category.id,category.name)
            }))

            detailItems.add(GridViewFactory.GridBean2(category.name,category.coverImgUrl, {
                navigateToCategory(category.id,category.name)
            }))
        }

        when(detailType) {
            FeedType.Dynamic -> {
                layoutGrid(classifyItems)
            }
            else -> {}
        }
    }

    private fun setupBanner() {
        // The banner is attached to the top activity on the stack, and this throws if the stack is
        // empty.
        val topActivity = ActivityStackManager.getTopActivity()!!
        banner =  BannerAdView(
            topActivity,
            requireView().findViewById(R.id.fl_banner),
            AdveringSpaceName.ClassifyDynamicPageBanner,
            150f,
            AbViewUtil.px2dp(activity, screenWidth),
        )


        // The banner is created for every type, but ads are loaded only for Dynamic.
        if (this.detailType == FeedType.Dynamic)  {
            banner?.loadH5Ads()
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        banner?.resumeBanner()
    }

    override fun onPause() {
        super.onPause()
        banner?.pauseBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        banner?.hideAfterDelay()
    }

    private fun layoutGrid(list: ArrayList<GridViewFactory.GridBean2>) {
        val gridLayout = requireView().findViewById<GridLayout>(R.id.classify_grid_layout)
        var index = 0
        gridLayout.removeAllViews()
        // With fewer than 4 items there is one row with one column per item. Otherwise there are 4
        // columns and size/4+1 rows, so 9 items give 3 rows, and 8 items also give 3.
        if (list.size < 4) {
            gridLayout.rowCount = 1
            gridLayout.columnCount = list.size
        }else{
            gridLayout.rowCount = list.size / 4 + 1
            gridLayout.columnCount = 4
        }
        for (i in list.indices) {
            val item2 = list[i]
            // For example, with 4 columns, i=5 gives row 1 and column 1.
            val row = i / gridLayout.columnCount
            val column = i - gridLayout.columnCount * row
            // index is 1-based, so the first cell looks up "grid_layout_item1".
            index++
            val item = GridViewFactory.createImageTextItem(
                requireActivity(), gridLayout, item2.name, item2.sourceUrl,
                row, column, 5f, 10f,
                75f,75f, 5f, "#000000", 15f)
            item.setOnClickListener(this)
            // getIdentifier returns 0 when no id resource has that name.
            item.id = getResources().getIdentifier("grid_layout_item${index}", "id", requireActivity().packageName)
            // Writing the id back lets onClick find the bean behind a clicked cell.
            item2.id = item.id
        }
    }

    override fun getLayoutId() = R.layout.fragment_classify

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
