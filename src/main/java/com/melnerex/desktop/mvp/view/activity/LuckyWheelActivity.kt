/*
 * Runs a lucky-wheel screen. On start it loads the prize marquee and the user's wheel info at the
 * same time, and spins are allowed only if both report success within five seconds. Tapping go
 * checks that flag and the remaining draws, asks UserManager for a result, then turns the pan to
 * the winning name's slot. When the animation ends, WheelEndListener shows the reward dialog from
 * the stored response, and the dialog's callback sets the new draw count. lotteryNum,
 * canWatchVideo and luckyWheelRsp are shared by these callbacks.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.LuckyWheelContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.RewardDialogs
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.doOnCallback
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.widget.LuckPan.LuckPanLayout
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.SingleSubject
import kotlinx.android.synthetic.main.activity_lucky_wheel.*
import java.util.concurrent.TimeUnit

@Route(path = "/view/activity/lucky_wheel")
class LuckyWheelActivity: BaseMvpActivity<Any>(), LuckyWheelContract.View {
    /**
     * Filled by fetchUserInfo on the UI thread; drawLottery dereferences it with !!, so a spin
     * needs it set first.
     */
    private var rewardNames: List<String>? = null
    /**
     * Holds the latest spin result until the wheel stops; WheelEndListener does nothing while it
     * is null.
     */
    private var luckyWheelRsp: LuckyWheel2Rsp? = null
    /**
     * Remaining draws; at zero drawLottery shows the video or exhausted dialog instead of
     * spinning.
     */
    private var lotteryNum = 0
    /**
     * Set from the combined fetch result and checked before every draw.
     */
    private var started = false
    private var canWatchVideo = false

    /**
     * initView registers this activity as click listener for each key, and onClick dispatches by
     * view id.
     */
    private val clickActions = mapOf<Int, () -> Any?>(
            R.id.go to {
                drawLottery()
            },

            R.id.ib_rewards_log to {
                ARouter.getInstance().build("/view/activity/lucky_wheel_record").navigation()
            }
    )

    /**
     * Turns reward type codes into drawable names; a code not listed maps to null.
     */
    private val rewardIconNames = mapOf(
            0 to "icon_lucky_wheel_gold",
            1 to "icon_lucky_wheel_red_packet",
            2 to "icon_lucky_wheel_withdraw_card"

    )

    override fun onClick(view: View?) {
        super.onClick(view)
        // Ids with no entry in clickActions are ignored.
        clickActions[view!!.id]?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        AppUtils.styleSplitBar(findViewById(R.id.ll_container))
        setToolbarTitle("")

        // falls back to false when both requests have not finished within 5 seconds
        fetchMarquee().zipWith(fetchUserInfo(), AndCombiner)
                .timeout(5, TimeUnit.SECONDS, Observable.just(false))
                .bindToLifecycle(this)
                .doOnCallback {
                    // Example: both fetches succeed, so true && true gives true; if either takes
                    // longer than five seconds, the timeout emits false and spins stay blocked.
                    started = it
                }

        clickActions.forEach {
            findViewById<View>(it.key).setOnClickListener(this)
        }

        luckpan_layout.setAnimationEndListener(WheelEndListener())
        mock("lucky_wheel")
    }

    @SuppressLint("SetTextI18n")
    private fun drawLottery() {
        if(!started) {
            toast("未开始，请稍后再试")
            return
        }
        if(lotteryNum == 0) {
            if(canWatchVideo) {
                RewardDialogs.showLuckyWheelWatchVideoDialog(this) { luckyWheelTimes: Int ->
                    lotteryNum = luckyWheelTimes
                    runOnUiThread { tv_lottery_num.text =  "剩余抽奖次数：$lotteryNum" }
                }
            } else RewardDialogs.showLuckyWheelExhaustedDialog(this)
            return
        }

        UserManager.runLuckyWheel2 { luckyWheel2Rsp ->
            luckyWheelRsp = luckyWheel2Rsp
            canWatchVideo = luckyWheel2Rsp.canWatchVideo
            // Example: if the winning name is the third entry of rewardNames, the pan turns to
            // index 2.
            luckpan_layout.rotate(rewardNames!!.indexOf(luckyWheel2Rsp.winItemName), 100)
        }
    }

    private fun fetchMarquee(): Observable<Boolean> {
        // Turns the callback into a one-shot Boolean, so it can be zipped with the other fetch.
        val subject = SingleSubject.create<Boolean>()

        UserManager.fetchLuckyWheelPrizeLamps { prizeLampsRsp ->
            runOnUiThread {
                lucky_wheel_marquee.setTextSpeed(1f)
                lucky_wheel_marquee.setContent(prizeLampsRsp.prizeMarquee)
            }
            subject.onSuccess(true)
        }
        return subject.toObservable()
    }

    @SuppressLint("SetTextI18n")
    private fun fetchUserInfo(): Observable<Boolean> {
        val subject = SingleSubject.create<Boolean>()

        UserManager.fetchLuckyWheelUserInfo(true) {
            val userInfo = UserManager.getLuckyWheelUserInfo()!!

            lotteryNum = userInfo.lotteryNum
            canWatchVideo = userInfo.canWatchVideo
            runOnUiThread {
                tv_lottery_num.text =  "剩余抽奖次数：$lotteryNum"

                rewardNames = userInfo.rewardItemNames

                // Icons are built in the same order as the reward types, so slot i gets the name
                // and icon for the same item.
                rotatePan.setStr(rewardNames, userInfo.rewardItemTypes.map {
                    rewardIconNames[it]
                })
            }

            subject.onSuccess(true)
        }

        return subject.toObservable()
    }

    /**
     * Used by zipWith, so the combined result is true only when both fetches report true.
     */
    private object AndCombiner: BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(t1: Boolean, t2: Boolean): Boolean {
            return t1 && t2
        }
    }

    private inner class WheelEndListener: LuckPanLayout.AnimationEndListener {
        override fun endAnimation(position: Int) {
            luckyWheelRsp?.run {
                RewardDialogs.showLuckyWheelRewardDialog(this@LuckyWheelActivity, this.winItemType
                        , this.winItemAmount, canWatchVideo,lotteryNum) { luckyWheelTimes: Int ->
                    lotteryNum=luckyWheelTimes
                    runOnUiThread { tv_lottery_num.text =  "剩余抽奖次数：$lotteryNum" }
                    // Clearing the result stops a later animation end from showing the same reward
                    // again.
                    luckyWheelRsp = null
                }
            }
        }

    }

    override fun getLayoutId() = R.layout.activity_lucky_wheel
}
