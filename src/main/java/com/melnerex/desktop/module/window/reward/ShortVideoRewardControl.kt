/*
 * Runs the timed reward flow for one short video. It listens to a RewardTimer, keeps a floating
 * reward window from RewardFloatManager in step with the timer, and claims rewards through
 * UserManager when a timing round ends. start() loads the reward state in the background, using
 * fixed guest defaults or a browsing-history report, and then starts the timer. Scroll events on
 * the current video list pause the timer, and later progress callbacks resume it. When a round
 * finishes, finishReward asks a guest to log in, claims the next reward, or reports failure
 * through reportCallback. A claimed reward's config then sets up the next round.
 */
package com.melnerex.desktop.module.window.reward

import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.RewardRepository
import com.melnerex.desktop.module.utils.DeviceSecurityChecker
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.mvp.view.fragment.WatchVideoToEarnFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.invoke
import com.melnerex.universal.extentions.launchBackground
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.suspendOnBackground
import com.melnerex.universal.extentions.suspendOnMain
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.extentions.weakRef
import com.melnerex.universal.finder.Predicate
import com.melnerex.universal.finder.ViewFinder
import com.melnerex.universal.utils.GlideUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Registers itself as a timer listener in init. After construction it holds the activity only
 * through activityRef, but init also uses the activity directly as lifecycle owner for an
 * event-bus observer.
 */
class ShortVideoRewardControl(
    activity: FragmentActivity,
    rewardData: RewardFloatManager.ShortVideoRewardData,
    val reportCallback: RewardReporter.ReportCallback,
    internal val floatManager: RewardFloatManager,
    val timer: RewardTimer,
) : RewardStarter, RewardTimer.TimerListener {

    /**
     * Can only be changed inside this class. Its id, as a string, keys every floatManager call,
     * and its id and newsCategory go into both reward requests.
     */
    var rewardData = rewardData
        private set

    internal val activityRef = weakRef(activity)

    internal var released = false // 为 true 时跳过后续处理

    /**
     * Refreshed on every scroll callback; isRecentlyScrolling measures elapsed time from it.
     */
    private var lastActionTime = 0L

    /**
     * Decides two things: whether handleReportResult starts the timer or records the reward at
     * once, and whether finishReward claims again.
     */
    private var hasNextReward = false

    /**
     * continuousTiming lets startTimer resume from the saved timerPosition. timerDuration is the
     * scale given to the timer; for example, singleTimes 20 with a risk penalty of 1 gives 40.
     */
    private var continuousTiming = false
    private var timeoutReady = false
    private var timerDuration = 0
    /**
     * Counts report attempts in a row and goes back to 0 after a successful report.
     */
    private var browseReportCount = 0

    /**
     * tickStarted makes onTick's setup run once per instance, and timerTipsHidden does the same
     * for hideTimerTips.
     */
    private var tickStarted = false
    private var timerTipsHidden = false

    /**
     * Created on the first bus event and reused afterwards, so remove-then-add always works with
     * the same listener object.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var loginObserved = false

    /**
     * Written by onFinishProgress and read by startTimer when continuousTiming is on.
     * showFloatImage and finishReward reset it to 0.
     */
    private var timerPosition: Float by NoNullSp("short_video_cache_timer_time", 0f)

    /**
     * Replaced with a fresh counter each time onFinish starts a tap-to-claim round.
     */
    internal var rewardClickCount = AtomicInteger(0) // 奖励图标动画计数

    /**
     * True while the list is moving downward. It is also set true when a bus event finds no list.
     */
    private var scrolling = false

    internal val showRewardTips: Boolean by NoNullSp(key = "show_reward", defaultValue = true)

    /**
     * Number of rewards received, raised in receiveNextReward. isRewardDue and updateTimerView
     * read it.
     */
    internal var times: Int by NoNullSp(key = "short_video_pop_reward_times", defaultValue = 0)

    /**
     * Time of the first received reward, written only while it is still 0.
     */
    private var timeOfFirstReward: Long by NoNullSp("first_watch_short_video_award", defaultValue = 0L)

    /**
     * Counts calls of showClickToGetTips; the tip is shown only on counts 1 to 3.
     */
    private var clickToGetRedPacketTipsCount: Long by NoNullSp("click_to_get_red_packet_tips_count", defaultValue = 0L)

    /**
     * While it is 0, onTick asks for the newbie guide.
     */
    internal var videoGuideShownAt: Long by NoNullSp("SHORT_VIDEO_DETAIL_GUIDE_SHOW", defaultValue = 0L)

    /**
     * Supplies the extra view that showFloatImage fills and shows.
     */
    private val attacher by lazy(ReadOverlayAttacherProvider(activity))

    private val intentPositionGetter by lazy(IntentPositionGetter(activity))

    private val rotateAnimation by lazy { createRotateAnimation() }

    /**
     * Shared by all instances in the process, so the popup count and rewardEnabled carry over from
     * one video to the next.
     */
    companion object {
        private var popupRewardCount = 0

        private var rewardEnabled = true
    }

    init {
        // Both flags start true, so the first finishReward after a round tries to claim a reward.
        hasNextReward = true
        timeoutReady = true
        lastActionTime = System.currentTimeMillis()
        timer.addListener(this)

        // The observer is bound to the activity lifecycle, and every event attaches the single
        // scroll listener of this instance to the list it finds, at most once per list.
        LiveEventBus.get().with("ON_WATCH_VIDEO_REWARD_FLOAT_WND", Int::class.javaObjectType)
            .observe(activity) { flag ->
                if (flag == null) return@observe

                // Flags 0 to 3 map to fixed fragments' lists, and 5 takes the first RecyclerView
                // found in the activity, since the predicate accepts any. Any other flag gives
                // null.
                val recyclerView = with(WatchVideoToEarnFragment.Companion) {
                    when (flag) {
                        0 -> SHORT_VIDEO_FRAGMENT.view!!
                            .findViewById<RecyclerView>(R.id.recycle_view)

                        1 -> FEED_CHOICE_FRAGMENT.view!!
                            .findViewById<RecyclerView>(R.id.rv_video)

                        2 -> FEED_FUNNY_FRAGMENT.view!!
                            .findViewById<RecyclerView>(R.id.rv_video)

                        3 -> FEED_GAME_FRAGMENT.view!!
                            .findViewById<RecyclerView>(R.id.rv_video)

                        5 -> ViewFinder.findFromActivity(activity, RecyclerView::class.java, Predicate { true })

                        else -> null
                    }
                }

                // With no list, scrolling stays true, so onProgress cannot resume the timer until
                // more than 6 whole seconds have passed since lastActionTime.
                if (recyclerView == null) scrolling = true

                val listener = scrollListener ?: object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        lastActionTime = System.currentTimeMillis()
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrolling = false
                        }
                    }

                    // Only a downward move (dy > 0) pauses, and only when scrolling switches on,
                    // so a long fling pauses once. Any other move clears the flag.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        lastActionTime = System.currentTimeMillis()
                        if (dy > 0) {
                            if (scrolling.not()) {
                                scrolling = true
                                timer.pause()
                            }
                        } else {
                            scrolling = false
                        }
                    }
                }.also { scrollListener = it }
                recyclerView?.removeOnScrollListener(listener)
                recyclerView?.addOnScrollListener(listener)
            }

        // Hides the float window whenever tips are turned off, and always returns true.
        timer.addInterceptor { currentPosition ->
            if (showRewardTips.not()) {
                floatManager.hide(rewardData.id.toString())
            }
            return@addInterceptor true
        }
    }

    /**
     * Clears released. While the shared rewardEnabled is true, it loads the state off the main
     * thread; when it is false, nothing starts.
     */
    override fun start() {
        launchBackground {
            released = false
            if (rewardEnabled) loadRewardState()
        }
    }

    /**
     * Runs its body once per instance. It wires the window, shows or hides it by showRewardTips,
     * and may post the newbie guide.
     */
    override fun onTick(position: Float, duration: Float, caller: String) {
        if (tickStarted) return
        updateTimerView()

        if (showRewardTips) {
            floatManager.show(rewardData.id.toString())
            floatManager.updatePosition(rewardData.id.toString())
        } else {
            if (floatManager.isShowing(rewardData.id.toString())) {
                floatManager.hide(rewardData.id.toString())
            }
        }

        tickStarted = true

        showNewbieGuideIfNeeded()
    }

    override fun onFinishProgress(position: Float, finishPosition: Float, duration: Float, caller: String) {
        // Keeps the position for a later continuous round, and a finished round stores 0. For
        // example, 12 of 20 stores 12, while 20 of 20 stores 0.
        timerPosition = if (position >= finishPosition) 0f else position
    }

    override fun onProgress(position: Float, duration: Float, finishProgress: Float, caller: String) {
        // Resumes when the distance from the saved position, converted by RewardTimer.toUnits, is
        // a multiple of 6 (0 included) and the user is not recently scrolling. That check needs
        // scrolling to be true and at most 6 whole seconds since lastActionTime, so 6.9 s
        // truncates to 6 and still counts.
        val tickStep = RewardTimer.toUnits(Math.abs(timerPosition - position))
        if (
            tickStep % 6 == 0f
            && isRecentlyScrolling().not()
        ) {
            timer.resume()
        }
    }

    /**
     * A due reward turns the finish into a tap-to-claim round: tips show and the logo wobbles
     * until onClickReward claims. Otherwise the round ends through finishReward.
     */
    override fun onFinish(position: Float, duration: Float, caller: String) {
        if (isRewardDue()) {
            showClickToGetTips()
            rewardClickCount = AtomicInteger(0)
            val view = floatManager.getView(rewardData.id.toString())?.findViewById<View>(R.id.reward_logo)
            if (view != null) {
                startRewardAnimation(view)
            }
        } else {
            finishReward(caller)
        }
    }

    private suspend fun loadRewardState() {
        if (released) return

        // userId 0 is handled as a guest: a fixed 20-unit duration, no continuous timing, and
        // rewards switched on without any request.
        if (UserManager.instance.userId == 0L) {
            continuousTiming = false
            timerDuration = 20
            hasNextReward = true
            rewardEnabled = true
            handleReportResult()
        } else {
            reportBrowsingHistory()
        }
    }

    private suspend fun reportBrowsingHistory(): Unit = with(UserManager.instance) {
        // The first call makes the count 1, and each failed response calls again until the count
        // passes 3, so there are at most four requests. A null response stops without a retry.
        browseReportCount++
        suspendOnBackground {
            val response = reportArticleBrowsingHistory(RewardArticleType.Video, rewardData.id, rewardData.newsCategory.toString())
            if (response == null) return@suspendOnBackground

            if (response.isSuccess && response.busParam != null) {
                getDataFromResponse(response.busParam!!)
                handleReportResult()
                browseReportCount = 0
            } else {
                if (browseReportCount > 3) return@suspendOnBackground
                reportBrowsingHistory()
            }
        }
    }

    private suspend fun getDataFromResponse(response: ReportBrowsingHistoryRsp) {
        continuousTiming = response.isContinuousTiming
        // Only the duration is computed inside suspendOnMain. For example, singleTimes 15 with a
        // penalty of 1 gives 30.
        suspendOnMain {
            timerDuration = response.singleTimes * (1 + DeviceSecurityChecker.getRiskPenalty(activityRef()))
        }
        hasNextReward = response.hasNextReward
        // rewardEnabled is shared, so a day with no reward left also stops start() for later
        // videos.
        rewardEnabled = response.hasTodayReward && response.rewardConfig
    }

    private suspend fun handleReportResult() {
        if (released) return

        if (rewardEnabled) {
            // Any enabled result restores the three-toast allowance that shouldShowPopup counts
            // down.
            resetPopupCount()
            if (hasNextReward) {
                startTimer()
            } else {
                if (showRewardTips) {
                    suspendOnMain {
                        toast("短期内多次观看视频可能导致工作人员手动审核")
                    }
                }
                // With no next reward, the video is recorded in RewardRepository and the timer is
                // not started.
                RewardRepository.addReward(rewardData.id)
            }
        } else if (shouldShowPopup()) {
            suspendOnMain {
                toast("今日阅读奖励机会已用尽")
            }
        }
    }

    /** 最近 6 秒内是否处于滑动状态 */
    private fun isRecentlyScrolling() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastActionTime) <= 6 && scrolling

    /**
     * Routes taps on the float window to onClickReward. The timer tips show only for a logged-in
     * user with no rewards yet; in every other case they are hidden once.
     */
    private fun updateTimerView() {
        if (released) return

        floatManager.getView(rewardData.id.toString())?.setOnClickListener { onClickReward() }

        floatManager.getView(rewardData.id.toString())
            ?.findViewById<TextView>(R.id.tv_timer_tips)
            ?.setText("圆圈转满可获得猫粮奖励")

        if (times <= 0 && UserManager.instance.userId != 0L) {
            if (times <= 0) showTimerTips()
        } else {
            hideTimerTips()
        }
    }

    /**
     * A value of 0 means the guide has not been shown. The runnable is posted to the float view's
     * queue rather than run at once.
     */
    private fun showNewbieGuideIfNeeded() {
        if (videoGuideShownAt != 0L) return

        val globalSetting = UserManager.instance.getAppGlobalSetting()!!
        if (globalSetting.entryControlItemSetting.showNewbieGuide) {
            floatManager.getView(rewardData.id.toString())?.let { it.post(ShowGuideRunnable(it, this)) }
        }
    }

    /** 显示计时提示 */
    private fun showTimerTips() {
        // dockView follows every tip visibility change in this class.
        val view = floatManager.getView(rewardData.id.toString())?.findViewById<View>(R.id.timer_tips)
        if (view != null) {
            view.visibility = View.VISIBLE
            floatManager.dockView(rewardData.id.toString())
        }
    }

    /** 隐藏计时提示，只执行一次 */
    private fun hideTimerTips() {
        if (timerTipsHidden) return

        timerTipsHidden = true
        val view = floatManager.getView(rewardData.id.toString())?.findViewById<View>(R.id.timer_tips)
        if (view != null) {
            view.visibility = View.GONE
            floatManager.dockView(rewardData.id.toString())
        }
    }

    /**
     * Outside a due round, a tap opens a help page instead of claiming.
     */
    private fun onClickReward() {
        if (isRewardDue()) {
            mock("short_video_flow_window_on_shake_click")
            hideClickToGetTips()
            completeClickReward()
        } else {
            AppUtils.instance.openStaticPage(HelpDocType.OnClickTheReadFloatingWindow)
        }
    }

    /**
     * Resets the saved position, so the next continuous round starts from 0. The image and click
     * are set only when the attacher's view is an ImageView, but attacher.show() runs either way.
     */
    private fun showFloatImage(@DrawableRes resId: Int, onClick: ((View) -> Unit)? = null) {
        if (released) return

        this.timerPosition = 0f
        attacher.view?.let {
            if (it is ImageView) {
                GlideUtils.with(it)
                    .load(resId)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(it)
                it.setOnClickListener(OptionalClickListener(onClick))
            }
        }

        attacher.show()
    }

    /**
     * Works as a toggle: a running timer is paused. Otherwise the timer is scaled to timerDuration
     * and starts at the saved position or at 0; for example, a continuous round with 8 saved
     * starts at 8.
     */
    internal fun startTimer() {
        if (released) return

        if (timer.isRunning()) {
            timer.pause()
        } else {
            timer.setScale(timerDuration.toFloat())
            timer.setElapsedSeconds(if (continuousTiming) this.timerPosition else 0f)
            timer.start()
        }
    }

    /**
     * Position and tips are cleared before the released check, so those two steps run even after
     * release. Then, in order: a guest is asked to log in, a pending reward is claimed, a timeout
     * that is not ready is handled, and otherwise the timeout image shows and failure is reported
     * with msgReason.
     */
    private fun finishReward(msgReason: String) {
        this.timerPosition = 0f
        hideTimerTips()
        if (released) return

        if (UserManager.instance.userId == 0L) {
            showLoginToast()
        } else if (hasNextReward) {
            loadNextReward()
        } else if (timeoutReady.not()) {
            handleTimeout()
        } else {
            if (showRewardTips) {
                showFloatImage(R.drawable.news_timeout)
            }
            reportCallback.onAdFailed(msgReason)
        }
    }

    private fun showClickToGetTips() {
        // The count is stored and grows on every call, so the tip appears at most three times
        // overall; the fourth onFinish leaves it hidden.
        clickToGetRedPacketTipsCount++
        if (clickToGetRedPacketTipsCount > 3) return

        val tipsView = floatManager.getView(rewardData.id.toString())
            ?.findViewById<View>(R.id.timer_click_to_get_tips)
        if (tipsView != null) {
            tipsView.visibility = View.VISIBLE
            floatManager.dockView(rewardData.id.toString())
        }
    }

    private fun hideClickToGetTips() {
        // At count 3 the last shown tip still gets hidden; above 3 the tip was never shown.
        if (clickToGetRedPacketTipsCount > 3) return

        val tipsView = floatManager.getView(rewardData.id.toString())
            ?.findViewById<View>(R.id.timer_click_to_get_tips)
        if (tipsView != null) {
            tipsView.visibility = View.GONE
            floatManager.dockView(rewardData.id.toString())
        }
    }

    /** 当前浏览量是否需要奖励 */
    private fun isRewardDue(): Boolean {
        // Due on every multiple of timerRewardTimesControl above 0. With 3, times 3 and 6 are due,
        // while 0, 4 and 5 are not.
        return times > 0 && times % UserManager.instance.getAppGlobalSetting()!!.timerRewardTimesControl == 0
    }

    private fun completeClickReward() {
        // Raising the counter by 9999 moves it far above the values startRewardAnimation reaches.
        // The wobble is then stopped, and the claim runs through finishReward.
        rewardClickCount.getAndAdd(9999)
        floatManager.getView(rewardData.id.toString())
            ?.findViewById<View>(R.id.reward_logo)
            ?.clearAnimation()
        finishReward(rewardData.id.toString())
    }

    internal fun startRewardAnimation(view: View) {
        // Each start bumps the counter. ResetAnimationAction is posted 2000 ms later and receives
        // this instance and the view.
        rewardClickCount.incrementAndGet()
        view.startAnimation(rotateAnimation)
        view.postDelayed(2000, ResetAnimationAction(this, view))
    }

    /**
     * Rotates about the view's centre. CycleInterpolator maps progress to a sine wave between -1
     * and 1, so the angle swings between -25 and 25 degrees. That is 10 cycles per 3000 ms, or 300
     * ms each, repeated forever.
     */
    private fun createRotateAnimation() = RotateAnimation(
        0f, 25f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        interpolator = CycleInterpolator(10f) // 动画往返次数
        repeatCount = Animation.INFINITE // 无限循环
        duration = 3000 // 动画时长
    }

    private fun shouldShowPopup(): Boolean {
        if (released) return false

        // Pre-increments the shared count, so calls 1 to 3 return true and the fourth and later
        // return false until resetPopupCount runs.
        return showRewardTips && (++popupRewardCount < 4)
    }

    private fun resetPopupCount() {
        if (released) return
        popupRewardCount = 0
    }

    private fun handleTimeout() {
        if (released) return

        // Marks the timeout as handled and reports failure keyed by the video id.
        timeoutReady = true
        if (showRewardTips) toast("呆太久了，去其他位置看看吧")
        reportCallback.onAdFailed(rewardData.id.toString())
    }

    private fun showLoginToast() {
        if (released) return

        toast("登录后即可获得收益", Toast.LENGTH_LONG)
        // The toast shows on every call, but the login observer is registered only once. If the
        // activity is gone, the method returns before setting loginObserved, so a later call can
        // try again.
        if (loginObserved) return
        val owner = activityRef.get() ?: return
        loginObserved = true
        LiveEventBus.get()
            .with("login_refresh_home", Boolean::class.javaObjectType)
            .observe(owner) { if (it == true) loadNextReward() }
    }

    private fun loadNextReward() {
        if (released) return

        // The claim runs off the main thread in receiveNextReward.
        launchBackground { receiveNextReward() }
    }

    /** 领取本次观看奖励，成功后按新的配置继续计时 */
    private suspend fun receiveNextReward() {
        // Sends the current timerDuration with the claim; a null response returns without changing
        // any state.
        val rsp = UserManager.receiveBrowserReward(
            RewardArticleType.Video, rewardData.id, rewardData.newsCategory.toString(), timerDuration
        ) ?: return
        // The control may have been released while the request was in flight.
        if (released) return
        val data = rsp.busParam
        if (!rsp.isSuccess || data == null) {
            // A failed claim ends the rewards for this video; the timer restarts from zero.
            hasNextReward = false
            continuousTiming = false
            startTimer()
            return
        }
        // Only the first successful claim sets this time.
        if (timeOfFirstReward == 0L) timeOfFirstReward = System.currentTimeMillis()
        getDataFromResponse(data)
        RewardRepository.addReward(rewardData.id)
        // Read before times grows, so it reflects the rewards received before this one.
        val isShake = isRewardDue()
        times += 1
        suspendOnMain {
            // Both callbacks run on the main thread, after times and the new config are in place.
            reportCallback.onRewardReceived(data.rewardPrice, rewardData.id.toString())
            handleBrowserReward(data, isShake, data.rewardPrice, "观看奖励" + data.rewardPrice + "猫粮已到帐")
        }
    }

    private fun handleBrowserReward(
        response: ReceiveBrowserRewardRsp,
        isShake: Boolean,
        rewardAmount: Int,
        content: String
    ) {
        if (released) return

        // Hands the response, shake flag, amount and message on to handleResult in the background.
        launchBackground { handleResult(response, isShake, rewardAmount, content) }
    }

    private suspend fun getDataFromResponse(response: ReceiveBrowserRewardRsp) {
        hasNextReward = response.hasNextReward
        rewardEnabled = response.hasTodayReward && response.rewardConfig
        continuousTiming = response.isContinuousTiming
        // Sets the same fields as the browsing-report overload, but timerDuration is assigned on
        // the calling thread with no switch to main.
        timerDuration = response.singleTimes * (1 + DeviceSecurityChecker.getRiskPenalty(activityRef()))
    }

    internal suspend fun runAnimation(rewardCardsCount: Int, onDone: () -> Unit) {
        if (released) return

        // Passes the card count and the done callback to rewardAnimation in the background.
        suspendOnBackground { rewardAnimation(rewardCardsCount, onDone) }
    }

}
