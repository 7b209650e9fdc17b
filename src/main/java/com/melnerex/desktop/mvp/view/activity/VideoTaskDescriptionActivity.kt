/*
 * Shows the sign-in reward grid for the video task. initView injects the sign-in day count and
 * asks the presenter to award the daily reward, passing an empty callback. The presenter delivers
 * results through onChanged. A VideoTaskGridBeans payload makes renderSignInGrid rebuild the grid,
 * inflating one item per bean. Each bean is bound by one of three binders, chosen by its cash
 * amount and its signed-in flag.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.activity.VideoTaskDescriptionContract
import com.melnerex.desktop.mvp.presenter.activity.VideoTaskDescriptionPresenter
import com.melnerex.desktop.mvp.view.navigation.GridViewFactory
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_video_task_des.*

/**
 *
 * @description 视频任务说明词
 */
@Route(path = "/view/activity/video_task_des")
class VideoTaskDescriptionActivity :
        BaseMvpActivity<VideoTaskDescriptionPresenter>(),
        VideoTaskDescriptionContract.View {

    // Filled by ARouter from the route extras; stays 0 if the extra is absent.
    @JvmField
    @Autowired(name = "sign_in_day_count")
    var signInDayCount: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_video_task_des
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById(R.id.ll_container))
        setToolbarTitle("视频任务说明")
        mPresenter = VideoTaskDescriptionPresenter()
        mPresenter.attachView(this)
        // Must precede awardDailyReward, which receives signInDayCount.
        ARouter.getInstance().inject(this)
        mPresenter.awardDailyReward(signInDayCount, callback = {
        })

    }

    // Payload types other than VideoTaskGridBeans are ignored.
    override fun onChanged(data: Any) {
        when (data) {
            is VideoTaskDescriptionPresenter.VideoTaskGridBeans -> renderSignInGrid(data.list)
        }
    }

    /**
     * 动态绘制签到网格布局
     */
    private fun renderSignInGrid(list: ArrayList<VideoTaskDescriptionPresenter.VideoTaskGridBean>) {

        // Clears earlier cells so a repeated render does not stack duplicates.
        video_task_grid_layout.removeAllViews()

        // Fewer than seven items fit in one row with one column each; for example, 5 items give a
        // 1 × 5 grid.
        if (list.size < 7) {
            video_task_grid_layout.rowCount = 1
            video_task_grid_layout.columnCount = list.size
        } else {
            // For example, 10 items give 10 / 7 + 1 = 2 rows of 7 columns.
            video_task_grid_layout.rowCount = list.size / 7 + 1
            video_task_grid_layout.columnCount = 7
        }
        var view: View?

        for ((index, _) in list.withIndex()) {
            // For example, index 9 with 7 columns lands at row 1, column 9 − 7 = 2.
            val row = index / video_task_grid_layout.columnCount
            val column = index - row * video_task_grid_layout.columnCount
            view = View.inflate(this, R.layout.item_video_task, null)

            // Cash takes precedence: any positive cash shows a cash cell, and the coin amount is
            // used only when cash is zero or less.
            if (list[index].cash > 0) {
                if (list[index].isSignIn) {
                    bindSignedCell(view, list[index].day, 0, list[index].cash)
                } else {
                    bindCashCell(view, list[index].day, list[index].cash)
                }
            } else if (list[index].isSignIn) {
                // Passing 0.0 as cash makes bindSignedCell take its coin branch.
                bindSignedCell(view, list[index].day, list[index].coin, 0.0)
            } else {
                bindCoinCell(view, list[index].day, list[index].coin)
            }
            GridViewFactory.addChildView(this, video_task_grid_layout, row, column, 5f, view)
        }
    }

    // Replaces the day label with the signed-in text in grey. A positive cash amount shows the
    // cash frame with its signed icon, and otherwise the coin frame is shown. The item layout
    // holds both frames, so the unused one is set to GONE.
    @SuppressLint("SetTextI18n")
    private fun bindSignedCell(view: View, day: Int, coin: Int, cash: Double) {
        view.findViewById<TextView>(R.id.tv_the_day)?.let {
            it.text = "已签"
            it.setTextColor(Color.parseColor("#CDCDCD"))
        }
        if (cash > 0) {
            view.findViewById<FrameLayout>(R.id.fl_bg_coin)?.visibility = View.GONE
            view.findViewById<FrameLayout>(R.id.fl_bg_cash)?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_bg_cash)?.setImageResource(R.mipmap.icon_already_sign_in_cash)
            // For example, a cash amount of 1.5 is shown as "1.5元".
            view.findViewById<TextView>(R.id.tv_cash_num)?.text = cash.toString() + "元"
        } else {
            view.findViewById<FrameLayout>(R.id.fl_bg_coin)?.visibility = View.VISIBLE
            view.findViewById<FrameLayout>(R.id.fl_bg_cash)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_bg_coin)?.setImageResource(R.mipmap.icon_already_sign_in)
            view.findViewById<TextView>(R.id.tv_coin_num)?.text = coin.toString()
        }
    }

    // Shows the coin frame with the pending-coin background, the day number with "天" appended, and
    // the coin count.
    @SuppressLint("SetTextI18n")
    private fun bindCoinCell(view: View, day: Int, coin: Int) {
        view.findViewById<FrameLayout>(R.id.fl_bg_coin)?.visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.fl_bg_cash)?.visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_bg_coin)?.setImageResource(R.mipmap.bg_indicate_coin)
        view.findViewById<TextView>(R.id.tv_the_day)?.let { it.text = day.toString() + "天" }
        view.findViewById<TextView>(R.id.tv_coin_num)?.text = coin.toString()
    }

    // Shows the cash frame with the pending-cash background, the day label and the amount with "元"
    // appended.
    @SuppressLint("SetTextI18n")
    private fun bindCashCell(view: View, day: Int, cash: Double) {

        view.findViewById<FrameLayout>(R.id.fl_bg_coin)?.visibility = View.GONE
        view.findViewById<FrameLayout>(R.id.fl_bg_cash)?.visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.iv_bg_cash)?.setImageResource(R.mipmap.bg_indicate_cash)
        view.findViewById<TextView>(R.id.tv_the_day)?.let { it.text = day.toString() + "天" }
        view.findViewById<TextView>(R.id.tv_cash_num)?.text = (cash.toString() + "元")

    }

}
