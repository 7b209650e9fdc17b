/*
 * Renders the task-center screen: the presenter pushes models into onChanged, which routes them by
 * type to the account figures, the daily-task list, the extra-task list and the sign-in indicator
 * grid. Several NoNullSp-backed timestamps are shared across methods and decide which guide,
 * newbie-task prompt and watch-video button state appears. initView must run first: it creates and
 * binds the presenter, triggers the first load, wires the click handlers and event-bus observers,
 * and builds the banner. The watch-video button cycles through updateSignInDays,
 * updateWatchVideoState, updateWaitCountdown and startCountdown, whose completion posts an event
 * that calls updateWatchVideoState again.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.widget.NestedScrollView
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abase.view.weight.RecyclerSpace
import com.alibaba.android.arouter.launcher.ARouter
import com.binioter.guideview.GuideBuilder
import com.chaychan.viewlib.NumberRunningTextView
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.TaskCenterContract
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.TaskCenterPresenter
import com.melnerex.desktop.mvp.view.navigation.GridViewFactory
import com.melnerex.desktop.recyclerview.adapter.TodayMoreTaskAdapter
import com.melnerex.desktop.recyclerview.adapter.TodayTaskAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.NewbieTaskDialog
import com.melnerex.desktop.utils.RewardDialogs
import com.melnerex.desktop.widget.BannerAdView
import com.melnerex.desktop.widget.NextStepGuide
import com.melnerex.desktop.widget.TaskCenterTipsGuide
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.getDrawable
import com.melnerex.universal.extentions.getScreenWidth
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.abase.util.AbViewUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

class TaskCenterFragment : BaseMvpFragment<TaskCenterPresenter>(), TaskCenterContract.View {

    /**
     * Added only inside showTodayTasks, which runs while todayTaskShown is false, so the spacing
     * is not stacked again on later updates.
     */
    private val itemSpace = RecyclerSpace(32)
    private var todayTaskAdapter: TodayTaskAdapter? = null
    private var todayMoreTaskAdapter: TodayMoreTaskAdapter? = null
    private var bannerAd: BannerAdView? = null
    /**
     * These flags choose between building a list's RecyclerView and swapping data into its
     * existing adapter; only the show* methods set them to true.
     */
    private var todayTaskShown = false           // 每日任务是否已渲染
    private var todayMoreTaskShown = false       // 更多任务是否已渲染
    /**
     * Non-null while a countdown subscription is live; startCountdown returns early while it is
     * set, and onComplete and onError reset it to null.
     */
    var disposable: Disposable? = null

    /**
     * Timestamp of when the newbie reward was recorded; the default 0 means none has been saved
     * yet.
     */
    private var hasNewbieRewardSp: Long by NoNullSp("RECEIVE_NEWBIE_TASK_REWARD", 0L)

    /**
     * With no cached setting, or no bottom tab whose idName is "news", this returns the current
     * time, which is non-zero, so every "== 0L" newbie check in the class is skipped. Otherwise it
     * returns the stored reward time, which stays 0 until saveNewbieRewardTime is called.
     */
    private fun getNewsTabTime(): Long {
        val setting = GlobalSettingStore.instance.getCachedSetting()
        val newsTab = setting?.bottomTabItems?.firstOrNull { it.idName == "news" }
        return if (newsTab == null) System.currentTimeMillis() else hasNewbieRewardSp
    }

    private fun saveNewbieRewardTime(value: Long) {
        hasNewbieRewardSp = value
    }

    /**
     * The keys serve twice: initView registers this fragment as click listener for each id, and
     * onClick dispatches through the same map, so a new clickable view needs only a new entry
     * here.
     */
    private var clickHandlers: Map<Int, () -> Any> = mapOf(
        R.id.tv_btn_withdraw to { openWithdraw() },
        R.id.tv_btn_income_record to { openBalanceRecord() },
        R.id.indicate_grid_layout to { openVideoTaskDesc() },
        R.id.tv_video_task_des to { openVideoTaskDesc() },
        R.id.ib_receive_reward to { RewardDialogs.instance.showTaskCompletedDialog(1000) },
        R.id.ib_watch_video to { watchVideoSignIn() },
        R.id.btn_watch_video_again to {
            // Whether the score is doubled and which timer is set are decided separately. Without
            // an error the run-out time is stored, and updateWatchVideoState then shows the
            // sold-out text for the rest of that calendar day. On error the again-timer is stored,
            // which starts the five-minute wait.
            RewardDialogs.instance.showPangolinRewardDialog { isWatchVideoCompleted, receiveReward, isPlayable, isError, verifyScore ->
                if (isWatchVideoCompleted && receiveReward) {
                    // verifyScore from the dialog is passed on, and the success toast appears only
                    // when the callback reports true.
                    UserManager.instance.doubleIncentiveScore(verifyScore) {
                        if (it) {
                            toast("恭喜获得奖励")
                        }
                    }
                } else {
                    toast("获得奖励失败，点击下载才能获得奖励哦~")
                }
                if (!isError) {
                    watchVideoRunOutOfTimer = System.currentTimeMillis()
                    updateWatchVideoState()
                } else {
                    watchVideoAgainTimer = System.currentTimeMillis()
                    updateWatchVideoState()
                }
            }
        },
        R.id.btn_wait_for_watch_video_again to { /* 等待中，不处理 */ },
    )

    /**
     * Stays 0 until the watch-video guide is dismissed; onHiddenChanged and updateSignInDays both
     * read it to decide whether the guide is still pending.
     */
    private var taskCenterGuide by NoNullSp("TASK_CENTER_GUIDE_SHOW", 0L)

    /**
     * Read here only: both must be non-zero before the task-center guide may be shown.
     */
    private val newsGuide by NoNullSp("NEWS_GUIDE_SHOW", 0L)
    private val newsDetailGuide by NoNullSp("NEWS_DETAIL_GUIDE_SHOW", 0L)

    /**
     * Millisecond start of the five-minute wait before another video may be watched.
     */
    private var watchVideoAgainTimer by NoNullSp("WATCH_VIDEO_AGAIN_TIMER", 0L)

    /**
     * Millisecond time the videos ran out; compared by calendar day in updateWatchVideoState.
     */
    private var watchVideoRunOutOfTimer by NoNullSp("WATCH_VIDEO_RUN_OUT_OF_TIMER", 0L)

    /**
     * The dialog's results are ignored. Whatever the outcome, the job center reloads after 1000
     * ms, so the new sign-in state reaches the screen through onChanged.
     */
    @Debounce(800L)
    private fun watchVideoSignIn() {
        mock("watch_video_sign_in")
        RewardDialogs.instance.showAdPromptDialog { isWatchVideoCompleted, receiveReward, isPlayable ->
            postDelayed(1000) {
                mPresenter.loadJobCenter {}
            }
        }
    }


    /**
     * Converts the screen width from px to dp and makes the height one third of it; a 360 dp
     * screen gives a 360×120 banner. The fragment view must already exist because fl_banner is
     * looked up through requireView.
     */
    private fun initBannerAd() {
        val bannerWidth = AbViewUtil.px2dp(activity, getScreenWidth())
        val bannerHeight = bannerWidth / 3
        bannerAd = BannerAdView(
            ActivityStackManager.getTopActivity()!!,
            requireView().findViewById(R.id.fl_banner), AdveringSpaceName.TaskCenterPageBanner, bannerHeight, bannerWidth
        )
        bannerAd!!.loadH5Ads()
    }

    /**
     * The banner is resumed again in onSupportVisible.
     */
    override fun onPause() {
        super.onPause()
        bannerAd?.pauseBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAd?.hideAfterDelay()
    }

    /**
     * Shows the guide only when the fragment becomes visible, both news guides have been recorded,
     * this guide has not, and the global setting enables newbie guides. The 500 ms delay comes
     * before the target view is highlighted.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            if (newsGuide != 0L && newsDetailGuide != 0L && taskCenterGuide == 0L) {
                val item = UserManager.instance.getAppGlobalSetting()!!
                if (item.entryControlItemSetting.showNewbieGuide) {
                    postDelayed(500) { showWatchVideoGuide() }
                }
            }
    }

    /**
     * Scrolls the NestedScrollView to the top so ib_watch_video is on screen before the guide
     * measures and highlights it.
     */
    private fun showWatchVideoGuide() {
        requireView().findViewById<NestedScrollView>(R.id.n_scroll_view).scrollTo(0, 0)
        val houseGuide = GuideBuilder()
            .setTargetView(requireView().findViewById(R.id.ib_watch_video))
            .setAlpha(188)
            .setHighTargetCorner(20)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                // The guide time is saved before the reload so that the reload's updateSignInDays
                // no longer treats the guide as pending and switches to the sign-in button state.
                override fun onDismiss() {
                    taskCenterGuide = System.currentTimeMillis()
                    mPresenter.loadJobCenter {}

                    // The newbie dialog appears only while the newbie window is open, meaning
                    // getNewsTabTime is 0; if the reward was already received, its time is saved,
                    // which closes that window.
                    if (getNewsTabTime() == 0L) {
                        UserManager.instance.checkNewbieTaskCompleted {
                            if (!it.isReceiveNewbieTaskReward)
                                NewbieTaskDialog.show(it.isOpenBox, it.isWatchVideoCompleted, it.isBrowseReward)
                            else
                                saveNewbieRewardTime(System.currentTimeMillis())
                        }
                    }
                }
            }).addComponent(NextStepGuide())
            .addComponent(TaskCenterTipsGuide())
            .createGuide()
        houseGuide.setShouldCheckLocInWindow(true)
        houseGuide.show(activity)
    }

    // 每日任务处理——先根据 todayTaskShown 决定走哪条路径：首次渲染 或 增量更新
    private fun updateTodayTasks(data: TaskCenterPresenter.TodayTaskListBeans) {
        if (todayTaskShown) {
            // 已经渲染过，走增量更新
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_today_task)
            // The cast relies on showTodayTasks having installed a TodayTaskAdapter, which
            // todayTaskShown being true guarantees.
            val adapter = recyclerView.adapter as TodayTaskAdapter
            adapter.items = data.list
            adapter.notifyDataSetChanged()
        } else {
            // 首次渲染
            showTodayTasks(data.list)
        }
        // The total is recomputed on both paths, so it always matches the list just shown.
        showTotalReward(data.list)
    }

    /**
     * Data that arrives while the fragment is hidden is dropped. The screen catches up when
     * onSupportVisible calls refreshAll.
     */
    override fun onChanged(data: Any) {
        if (isHidden)
            return
        if (data is HomePresenter.UserAccountInfo) {
            showAccountInfo(data)
        } else if (data is TaskCenterPresenter.TodayTaskListBeans) {
            // In the newbie window, rendering waits for the checkNewbieTaskCompleted callback. If
            // the reward is still unclaimed, a synthetic task is put at index 0 of the presenter's
            // list, so three server tasks become four with the newbie task first.
            if (getNewsTabTime() == 0L) {
                UserManager.instance.checkNewbieTaskCompleted {
                    if (!it.isReceiveNewbieTaskReward) {
                        val newbieTaskPrizeUnit = UserManager.instance.getAppGlobalSetting()!!.newbieTaskPrizeUnit
                        // A null prize unit falls back to Rmb. Only Gold rewards count in
                        // showTotalReward, so an Rmb-priced newbie task does not change the total.
                        val newbieTask = TaskCenterPresenter.TodayTaskListBean(
                            "新人任务", UserManager.instance.getAppGlobalSetting()!!.newbieTaskPrize,
                            newbieTaskPrizeUnit ?: NoviceUserPriceUnit.Rmb,
                            "完成新人任务即可获得新人专属红包", false,
                            "去看看", SameDayTaskActivityType.Other
                        )
                        data.list.add(0, newbieTask)
                    } else {
                        saveNewbieRewardTime(System.currentTimeMillis())
                    }
                    updateTodayTasks(data)
                }
            } else {
                updateTodayTasks(data)
            }
        } else if (data is TaskCenterPresenter.TodayMoreTaskListBeans) {
            // Same first-build or update split as the daily tasks, using todayMoreTaskShown and
            // the adapter's data property.
            if (todayMoreTaskShown) {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_today_more_task)
                val adapter = recyclerView.adapter as TodayMoreTaskAdapter
                adapter.data = data.list
                adapter.notifyDataSetChanged()
            } else {
                showMoreTasks(data.list)
            }
        } else if (data is TaskCenterPresenter.IndicateGridBeans) {
            // The day count and button state are updated before the indicator grid is rebuilt.
            updateSignInDays(data.signInCount, data.todayIsSignIn)
            showIndicators(data.list)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        AppUtils.instance.styleSplitBar(getView())
        AppUtils.instance.bindBottomTabHeight(getView())
        // The presenter must be created and bound before loadJobCenter and before any observer
        // that calls refreshAll, because those use mPresenter.
        mPresenter = TaskCenterPresenter()
        mPresenter.bindView(this)
        mPresenter.loadJobCenter {}

        requireView().findViewById<TextView>(R.id.tv_gold_balance_title).text =
            this.resources.getString(R.string.coin_name) + "余额"

        // Observers are tied to this fragment's lifecycle. A login event, with any non-null value,
        // triggers a full refresh after 100 ms.
        LiveEventBus.get().with("login_refresh_task_center", Boolean::class.java)
            .observe(this, Observer {
                if (it == null) return@Observer
                postDelayed(100) { refreshAll() }
            })

        LiveEventBus.get().with("receive_newbie_task_reward", Boolean::class.java)
            .observe(this, Observer {
                if (it == null) return@Observer
                receiveNewbieTaskReward()
            })

        // This event is posted by startCountdown's onComplete, so the button state is re-evaluated
        // once a wait ends.
        LiveEventBus.get().with("refresh_watch_video_again", Boolean::class.java)
            .observe(this, Observer {
                if (it == true) {
                    updateWatchVideoState()
                }
            })

        // Only the map's keys are used here; views that are missing from the layout are skipped
        // through the null-safe lookup.
        clickHandlers.forEach { (viewId, _) ->
            view?.findViewById<View>(viewId)?.setOnClickListener(this)
        }
        // The newbie dialog on start needs four things: the newbie window is open, the guide was
        // already dismissed, user info is present, and isNewbieTaskCompleted is not 2.
        if (getNewsTabTime() == 0L) {
            if (taskCenterGuide != 0L) {
                if (UserManager.instance.getUserBaseInfo() != null && UserManager.instance.getUserBaseInfo()!!.isNewbieTaskCompleted != 2) {
                    UserManager.instance.checkNewbieTaskCompleted {
                        if (!it.isReceiveNewbieTaskReward)
                            NewbieTaskDialog.show(it.isOpenBox, it.isWatchVideoCompleted, it.isBrowseReward)
                        else
                            saveNewbieRewardTime(System.currentTimeMillis())
                    }
                }
            }
        }
        // Runs last; initBannerAd needs the inflated view and the top activity from
        // ActivityStackManager.
        initBannerAd()
    }

    @Debounce(800L)
    private fun receiveNewbieTaskReward() {
        if (getNewsTabTime() == 0L) {
            UserManager.instance.receiveNewbieTaskReward {
                if (it) {
                    saveNewbieRewardTime(System.currentTimeMillis())
                    toast("领奖成功！")
                }
            }
        }
    }

    private fun refreshAll() {
        mPresenter.loadJobCenter {}
        refreshAccountInfo()
    }

    /**
     * Shows the account info the home view model already holds, and does nothing when it holds
     * none yet.
     */
    private fun refreshAccountInfo() {
        if (mPresenter.homeViewModel.userAccountInfo.value != null) {
            showAccountInfo(mPresenter.homeViewModel.userAccountInfo.value!!)  //绑定UI
        }
    }

    /**
     * Each time the fragment becomes visible, the banner resumes and both the job center and the
     * account figures are reloaded.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        bannerAd?.resumeBanner()
        refreshAll()
    }

    /**
     * Ids with no entry in clickHandlers are ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        clickHandlers[v.id]?.invoke()
    }

    private fun openVideoTaskDesc() {
        mock("watch_video_sign_in_desc_page")
        // The presenter's current sign-in day count is sent to the description page as
        // "sign_in_day_count".
        ARouter.getInstance().build("/view/activity/video_task_des")
            .withInt("sign_in_day_count", mPresenter.signInDayCount)
            .navigation()
    }

    private fun openBalanceRecord() {
        ARouter.getInstance().build("/view/activity/balance_record")
            .navigation()
    }

    private fun openWithdraw() {
        ARouter.getInstance().build("/view/activity/withdraw")
            .navigation()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task_center;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // -----------------------------------------------------------------------
    // UI
    // -----------------------------------------------------------------------
    private fun showAccountInfo(userAccountInfo: HomePresenter.UserAccountInfo) {
        // Earnings are formatted with "%.2f" in the default locale, so 3.456 shows as "3.46".
        requireView().findViewById<NumberRunningTextView>(R.id.tv_gold_balance).setContent(userAccountInfo.goldCoinBalance.toString())
        requireView().findViewById<NumberRunningTextView>(R.id.tv_today_income)
            .setContent(String.format("%.2f", userAccountInfo.todayUserEarn))
        requireView().findViewById<NumberRunningTextView>(R.id.tv_total_income)
            .setContent(String.format("%.2f", userAccountInfo.accumulatedEarnings))
    }

    @SuppressLint("SetTextI18n")
    private fun showTotalReward(taskList: ArrayList<TaskCenterPresenter.TodayTaskListBean>) {
        // Only Gold-unit rewards are added, each truncated by toInt: tasks of 10.7 Gold and 5 Rmb
        // show "+10猫粮".
        var totalReward = 0
        taskList.forEach {
            if (it.rewardUnit == NoviceUserPriceUnit.Gold)
                totalReward += it.reward.toInt()
        }
        requireView().findViewById<TextView>(R.id.tv_total_reward).text =
            "+" + totalReward + "猫粮"
    }

    /**
     * Builds the list once. Nested scrolling is turned off so the outer NestedScrollView handles
     * scrolling, and the adapter keeps a reference to this list.
     */
    private fun showTodayTasks(taskList: ArrayList<TaskCenterPresenter.TodayTaskListBean>) {
        val linearLayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        requireView().findViewById<RecyclerView>(R.id.recycler_today_task).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_today_task).addItemDecoration(itemSpace)
        requireView().findViewById<RecyclerView>(R.id.recycler_today_task).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.recycler_today_task).setHasFixedSize(true)
        todayTaskAdapter = TodayTaskAdapter(taskList)

        requireView().findViewById<RecyclerView>(R.id.recycler_today_task).adapter = todayTaskAdapter
        todayTaskAdapter?.notifyDataSetChanged()
        todayTaskShown = true
    }

    /**
     * Mirrors showTodayTasks, except that no spacing decoration is added.
     */
    private fun showMoreTasks(taskList: ArrayList<TaskCenterPresenter.TodayMoreTaskListBean>) {
        val linearLayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        requireView().findViewById<RecyclerView>(R.id.recycler_today_more_task).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_today_more_task).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.recycler_today_more_task).setHasFixedSize(true)
        todayMoreTaskAdapter = TodayMoreTaskAdapter(taskList)

        requireView().findViewById<RecyclerView>(R.id.recycler_today_more_task).adapter = todayMoreTaskAdapter
        todayMoreTaskAdapter?.notifyDataSetChanged()
        todayMoreTaskShown = true
    }

    @SuppressLint("SetTextI18n")
    private fun showIndicators(list: ArrayList<TaskCenterPresenter.IndicateGridBean>) {
        // The grid is cleared and rebuilt on every update as one row with one column per entry, so
        // with 7 entries the row is always 0 and the column equals j.
        requireView().findViewById<GridLayout>(R.id.indicate_grid_layout).removeAllViews()
        requireView().findViewById<GridLayout>(R.id.indicate_grid_layout).rowCount = 1
        requireView().findViewById<GridLayout>(R.id.indicate_grid_layout).columnCount = list.size
        for (j in (0..list.size - 1)) {
            val row = j / requireView().findViewById<GridLayout>(R.id.indicate_grid_layout).columnCount
            val column = j - requireView().findViewById<GridLayout>(R.id.indicate_grid_layout).columnCount * row
            val itemView = View.inflate(activity, R.layout.item_indicate, null)
            if (list[j].isChecked) {
                setIndicateChecked(itemView)
            } else {
                setIndicateUnchecked(itemView)
            }
            // A positive coin value selects the coin layout; otherwise the cash amount is shown.
            if (list[j].coin > 0) {
                bindCoinIndicator(itemView, list[j].day, list[j].coin)
            } else {
                bindCashIndicator(itemView, list[j].day, list[j].cash)
            }
            GridViewFactory.addChildView(
                activity!! as ComponentActivity,
                requireView().findViewById<GridLayout>(R.id.indicate_grid_layout), row, column, 5f, itemView
            )
        }
    }

    /**
     * Shows only the first watch-video button and hides both the again and waiting buttons.
     */
    private fun showWatchVideoButton() {
        requireView().findViewById<ImageButton>(R.id.ib_watch_video).setVisibility(View.VISIBLE)
        requireView().findViewById<LinearLayout>(R.id.btn_watch_video_again).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.btn_wait_for_watch_video_again).setVisibility(View.GONE)
    }

    /**
     * The wait text is written immediately, then on every one-second tick. take(time) limits the
     * ticks to exactly time emissions, and bindToLifecycle ties the subscription to the fragment's
     * lifecycle.
     */
    private fun startCountdown(time: Long) {
        if (disposable != null) return
        if (requireView().findViewById<TextView>(R.id.tv_wait_time).visibility == View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv_wait_time).setText(formatCountdown(time))
        Observable.interval(1, TimeUnit.SECONDS)
            .bindToLifecycle(this).iOToMain()
            .take(time)
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // overTime counts up from 0, so the text runs from time down to 1 before
                // onComplete.
                override fun onNext(overTime: Long) {
                    updateCountdown(overTime)
                }

                fun updateCountdown(overTime: Long) {
                    if (requireView().findViewById<TextView>(R.id.tv_wait_time).visibility == View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.tv_wait_time).setText(formatCountdown(time - overTime))
                }

                override fun onError(e: Throwable) {
                    loge(e)
                    disposable?.dispose()
                    disposable = null
                }

                // Posts true to "refresh_watch_video_again", which the observer in initView turns
                // into updateWatchVideoState, and then clears disposable so a later countdown can
                // start.
                override fun onComplete() {
                    LiveEventBus.get().with("refresh_watch_video_again", Boolean::class.java).post(true)
                    disposable?.dispose()
                    disposable = null
                }
            })
    }

    /**
     * 45 gives "45秒". 125 gives min 2 and sec 5, shown as "2分05秒" with the seconds padded to two
     * digits. A minute count above 60 is replaced by 59 before the seconds are taken.
     */
    private fun formatCountdown(time: Long): String =
        when {
            time < 60 -> {
                "${time}秒"
            }

            else -> {
                var min = time / 60
                if (min > 60) min = 59
                val sec = time - 60 * min
                "${min}分" + (if (sec < 10) "0$sec" else sec.toString()) + "秒"
            }
        }

    /**
     * After more than 290 s (five minutes minus ten) since the again-timer, the again button is
     * shown. Otherwise the waiting button shows a countdown of 300 minus the elapsed seconds: 100
     * s elapsed gives 200, shown as "3分20秒". If that difference is not positive, a 10-second
     * countdown is used instead.
     */
    private fun updateWaitCountdown() {
        val timer = System.currentTimeMillis() - watchVideoAgainTimer
        if (timer / 1000 > 60 * 5L - 10) {
            requireView().findViewById<LinearLayout>(R.id.btn_watch_video_again).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.btn_wait_for_watch_video_again).setVisibility(View.GONE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.btn_watch_video_again).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.btn_wait_for_watch_video_again).setVisibility(View.VISIBLE)
            val countdown = 60 * 5L - (System.currentTimeMillis() - watchVideoAgainTimer) / 1000
            if (countdown > 0) {
                startCountdown(countdown)
            } else {
                startCountdown(10)
            }
        }
    }

    /**
     * The first watch-video button is always hidden here. A run-out time from the same local
     * calendar day (year, month and day of month from java.util.Date) shows the sold-out text and
     * blanks tv_wait_time_text; any other case falls through to the wait logic.
     */
    private fun updateWatchVideoState() {
        requireView().findViewById<ImageButton>(R.id.ib_watch_video).setVisibility(View.GONE)
        if (watchVideoRunOutOfTimer != 0L) {
            val runOutDate = Date(watchVideoRunOutOfTimer)
            val todayDate = Date()
            if (todayDate.year == runOutDate.year && todayDate.month == runOutDate.month && todayDate.date == runOutDate.date) {
                requireView().findViewById<LinearLayout>(R.id.btn_watch_video_again).setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.btn_wait_for_watch_video_again).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_wait_time).setText("视频已抢光，明天再来吧~")
                requireView().findViewById<TextView>(R.id.tv_wait_time_text).setText("")
            } else {
                updateWaitCountdown()
            }
        } else {
            updateWaitCountdown()
        }
    }

    /**
     * While the guide is pending, the first button is shown even if today is signed in, because
     * the guide highlights that button. After that, the sign-in state chooses between the wait or
     * again flow and the first button.
     */
    private fun updateSignInDays(count: Int, todayIsSignIn: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_sign_in_day_count).text = count.toString()
        val item = UserManager.instance.getAppGlobalSetting()!!
        if (item.entryControlItemSetting.showNewbieGuide && taskCenterGuide == 0L && newsDetailGuide != 0L && newsGuide != 0L) {
            showWatchVideoButton()
        } else if (todayIsSignIn) {
            updateWatchVideoState()
        } else {
            showWatchVideoButton()
        }
    }

    /**
     * Lookups are null-safe, so an indicator layout without one of these views is still styled
     * without failing.
     */
    private fun setIndicateChecked(indicate: View) {
        indicate.findViewById<LinearLayout>(R.id.ll_indicate_container)?.background =
            getDrawable(R.drawable.shape_indicate_check)
        indicate.findViewById<TextView>(R.id.tv_the_day)?.setTextColor(Color.parseColor("#FFFFFF"))
        indicate.findViewById<View>(R.id.iv_indicate_checked)?.visibility = View.VISIBLE
        indicate.findViewById<View>(R.id.ll_indicate_unchecked)?.visibility = View.GONE
    }

    private fun setIndicateUnchecked(indicate: View) {
        indicate.findViewById<LinearLayout>(R.id.ll_indicate_container)?.background =
            getDrawable(R.drawable.shape_indicate_uncheck)
        indicate.findViewById<TextView>(R.id.tv_the_day)?.setTextColor(Color.parseColor("#666666"))
        indicate.findViewById<View>(R.id.iv_indicate_checked)?.visibility = View.GONE
        indicate.findViewById<View>(R.id.ll_indicate_unchecked)?.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun bindCoinIndicator(indicate: View, day: Int, coin: Int) {
        indicate.findViewById<FrameLayout>(R.id.fl_bg_indicate_coin)?.visibility = View.VISIBLE
        indicate.findViewById<FrameLayout>(R.id.fl_bg_indicate_cash)?.visibility = View.GONE
        indicate.findViewById<TextView>(R.id.tv_the_day)?.text = "${day}天"
        indicate.findViewById<TextView>(R.id.tv_coin_num)?.text = coin.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun bindCashIndicator(indicate: View, day: Int, cash: Double) {
        indicate.findViewById<FrameLayout>(R.id.fl_bg_indicate_coin)?.visibility = View.GONE
        indicate.findViewById<FrameLayout>(R.id.fl_bg_indicate_cash)?.visibility = View.VISIBLE
        indicate.findViewById<TextView>(R.id.tv_the_day)?.text = "${day}天"
        // Uses Double.toString, so 0.5 shows as "0.5元" and 1.0 as "1.0元".
        indicate.findViewById<TextView>(R.id.tv_cash_num)?.text = cash.toString() + "元"
    }
}
