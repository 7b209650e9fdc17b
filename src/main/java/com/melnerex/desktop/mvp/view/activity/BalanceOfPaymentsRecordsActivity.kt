/*
 * Shows income and expense records in two tabs, cash records and coin records, each backed by a
 * page of a ViewPager. initView checks login first and finishes before any paging setup if that
 * check fails; otherwise it attaches the adapter, links the tab layout to the pager and adds the
 * two categories. onResume checks again and sends a user whose id is 0 to LoginActivity, closing
 * this screen. As a result, coming back here while logged out does not leave the records on
 * screen.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.adapter.ViewPagerAdapter
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.mode.Category
import com.melnerex.desktop.mvp.contract.activity.BalanceOfPaymentsRecordsContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_balance_of_payments_records.*
import org.jetbrains.anko.dip

@Route(path = "/view/activity/balance_record")
class BalanceOfPaymentsRecordsActivity : BaseMvpActivity<Nothing>(), BalanceOfPaymentsRecordsContract.View {

    // viewpager
    private var viewPagerAdapter: ViewPagerAdapter? = null

    override fun initView() {
        AppUtils.styleSplitBar(ll_container)
        setToolbarTitle("收支记录")
        // When the check returns false, finish and return so that none of the pager or tab setup
        // runs.
        if (!UserManager.checkLoginOrRoute()) {
            finish()
            return
        }
        // viewpager & tab
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        view_pager.adapter = viewPagerAdapter
        // The spacing work is posted, so it runs after the rest of initView, including adding the
        // categories below.
        adjustTabSpacing()
        st_tab.setupWithViewPager(view_pager)
        // This listener ignores every tab event, so tab selection adds no behavior beyond what
        // setupWithViewPager provides.
        st_tab.addOnTabSelectedListener(NoOpTabSelectedListener())

        val titleList = ArrayList<Category>()
        // Order matters: cash becomes tab index 0 and coin tab index 1, which are the indexes
        // adjustTabSpacing gives margins to.
        titleList.add(Category("2","现金记录"))
        titleList.add(Category("1","${resources.getString(R.string.coin_name)}记录"))
        viewPagerAdapter!!.addCategories(titleList)

        if (UserManager.getUserId() == 0L) {
            return
        }
    }

    /**
     * 在 TabLayout 完成布局后调整 Tab 的间距：第一个 Tab 加右边距，第二个 Tab 加左边距
     */
    private fun adjustTabSpacing() {
        st_tab.post {
            try {
                // TabLayout 的第一个子 View 是承载各个 Tab 的 LinearLayout
                val layout =st_tab.getChildAt(0) as LinearLayout
                // dip converts 2.5 dp to pixels for the current screen density; at density 2.0
                // this gives 5 px, so the two tabs end up 10 px apart in total.
                val margin = dip(2.5f)

                // If the strip has no children, lastIndex is -1 and the range 0..-1 is empty, so
                // nothing changes; children past index 1 get their params reassigned unchanged.
                val lastIndex = layout.childCount - 1
                for (index in 0..lastIndex) {
                    val tabView = layout.getChildAt(index)
                    val lp = tabView.layoutParams as LinearLayout.LayoutParams
                    when (index) {
                        0 -> {
                            // 第一个 Tab 只设置右侧间距
                            lp.rightMargin = margin
                        }
                        1 -> {
                            // 第二个 Tab 只设置左侧间距
                            lp.leftMargin = margin
                        }
                    }
                    // Setting layoutParams again, instead of only changing the fields, asks the
                    // view for a new layout pass.
                    tabView.layoutParams = lp
                    // 重新绘制，使新的 LayoutParams 生效
                    tabView.invalidate()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A user id of 0 counts as logged out: open the login screen and close this one.
        if (UserManager.getUserId() == 0L) {
            ActivityStackManager.startActivity<LoginActivity>()
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_balance_of_payments_records
    }

}
