/*
 * Runs the reading-reward flow for one news article page. start() reports the view and, from the
 * reply, either starts the shared RewardTimer or shows a status icon in an overlay at the top of
 * the activity. Timer callbacks then drive the floating window. onTick sets it up once, onProgress
 * pauses the timer unless the reader keeps scrolling down, and onFinish claims the next reward or
 * first waits for a click on the window. After each claim, handleResult animates the amount and
 * restarts the timer. Most steps return early once finishedLoad is true, and sHasMoreReward and
 * popCount are shared by every instance through the companion.
 */
package com.melnerex.desktop.module.window.reward

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.binioter.guideview.GuideBuilder
import com.umeng.analytics.MobclickAgent
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryRsp
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.RewardRepository
import com.melnerex.desktop.module.utils.DeviceSecurityChecker
import com.melnerex.desktop.module.utils.ViewScaleAnimator
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.mvp.model.enums.PageType
import com.melnerex.desktop.mvp.view.activity.LoginActivity
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.TimerRewardDialogs
import com.melnerex.desktop.widget.NewsDetailRuleGuide
import com.melnerex.universal.attacher.FrameLayoutAttacher
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getStatusBarHeight
import com.melnerex.universal.extentions.getString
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
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.GlideUtils
import com.melnerex.universal.widget.ShineTextView

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs

class NewsRewardControl(
    activity: FragmentActivity,
    private var newsArticle: NewsArticleDetailsDTO,
    private val callback: RewardReporter.ReportCallback,
    private val floatWindow: RewardFloatManager,
    private val timer: RewardTimer
) : RewardStarter, RewardTimer.TimerListener {
    private val activityRef = weakRef(activity)
    /**
     * Elapsed timer position saved by onFinishProgress. startTimer resumes from it when
     * continuousTiming is set, and onProgress measures pause steps from it; showRewardAnimation
     * and showRewardIcon reset it to 0.
     */
    private var newsTimePosition: Float by NoNullSp({ "news_cache_timer_time" }, Float::class.javaObjectType, 0f)
    private val showRewardTips: Boolean by NoNullSp({ "show_reward" }, Boolean::class.javaObjectType, true)
    /**
     * Count of rewards received, raised once per successful claim. It decides isTimerRewardDue,
     * whether the timer tips show, and whether the plain reward toast appears.
     */
    private var times: Int by NoNullSp({ "pop_reward_times" }, Int::class.javaObjectType, 0)
    private var timeOfFirstReward: Long by NoNullSp({ "first_watch_new_award" }, Long::class.javaObjectType, 0L)
    /**
     * Raised on every showClickToGetTips call, so the click tip is shown only for the first three
     * calls. Past 3, both the show and hide methods do nothing.
     */
    private var clickToGetRedPacketTipsCount: Long by NoNullSp(
        { "click_to_get_red_packet_tips_count" },
        Long::class.javaObjectType,
        0L
    )
    /**
     * Built on first use: an image overlay attached to the activity, centred at the top, 50dp
     * below the status bar. The lazy value is what attach returns, and later code uses its view,
     * show() and setOnClickListener.
     */
    private val attacher by lazy {
        val frameAttacher = FrameLayoutAttacher.create(activity)
        val iv = AppCompatImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.with(activity).load(R.drawable.news_read)
                .apply(RequestOptions.centerInsideTransform()).into(this)
        }
        iv.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            topMargin = getStatusBarHeight() + dp2px(50f)
        }
        frameAttacher.attach(iv)
    }
    private var continuousTiming = false //是否连续计时
    private var singleTimes = 0 //结束多少次
    private var hasNextReward = true //是否有下一次点击阅读奖励
    /**
     * Read once from the activity intent, -1 when the extra is absent; only forwarded to the login
     * page.
     */
    private val positionLazy: Int by lazy { activity.intent.getIntExtra("position", -1) }
    /**
     * Starts true, so when no reward is left the timeout icon is shown rather than the timeout
     * toast.
     */
    private var toastShown = true //已提示
    private var lastScrollTime = System.currentTimeMillis() //最近的更新时间
    /**
     * True when no RecyclerView was found or while the list scrolls down. An idle state or an
     * upward scroll sets it back to false.
     */
    private var noListView = false //未找到列表或正在向下滚动
    /**
     * Makes the onTick setup run only on the first tick.
     */
    private var finished = false
    private var timerTipsHidden = false //计时提示已隐藏
    private var newsDetailGuide: Long by NoNullSp({ "NEWS_DETAIL_GUIDE_SHOW" }, Long::class.javaObjectType, 0L)
    private var browseCount = 0
    private var finishedLoad = false
    /**
     * Wobble cycle counter for playRotateAnimation, which stops once this passes 30. onFinish
     * replaces it with a fresh counter for each due reward.
     */
    private var clickCount = AtomicInteger(0)
    private val rotateAnim by lazy { createRotateAnimation() }

    init {
        timer.addListener(this)
        // Takes the first RecyclerView the finder reports, since the predicate accepts any.
        val view = ViewFinder.findFromActivity(activity, RecyclerView::class.java, Predicate<RecyclerView> { true })
        if (view == null) {
            noListView = true
        }
        view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                lastScrollTime = System.currentTimeMillis()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    noListView = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                lastScrollTime = System.currentTimeMillis()
                // The first downward scroll after a pause resumes the timer that onProgress
                // paused. Later downward scrolls are ignored until noListView is cleared again.
                if (dy > 0) {
                    if (!noListView) {
                        noListView = true
                        timer.resume()
                    }
                } else {
                    noListView = false
                }
            }
        })
        // On every interception, hides the window if reward tips are off; always returns true.
        timer.addInterceptor {
            if (showRewardTips.not()) {
                floatWindow.hide(newsArticle.id.toString())
            }
            true
        }
    }

    override fun start() {
        launchBackground {
            finishedLoad = false
            // sHasMoreReward is static, so once any reply reports no reward left today, later
            // controls skip the whole flow.
            if (sHasMoreReward) {
                handleNext()
            }
        }
    }

    private suspend fun handleNext() {
        if (finishedLoad) {
            return
        }
        // A guest (user id 0) gets fixed defaults without a server call: scale 20, a next reward
        // pending. The timer still runs, and showRewardAnimation then shows the login guide.
        if (UserManager.getUserId() == 0L) {
            continuousTiming = false
            singleTimes = 20
            hasNextReward = true
            sHasMoreReward = true
            handleReportResultReportBrowsingHistoryReq()
        } else {
            reportBrowsingHistory()
        }
    }

    private suspend fun reportBrowsingHistory() {
        // Counts attempts. A failed reply retries while the count is at most 3, so there are up to
        // four calls: the first plus three retries. A null reply stops without a retry, and
        // success resets the count.
        browseCount++
        suspendOnBackground {
            val rsp = UserManager.reportArticleBrowsingHistory(
                RewardArticleType.Article,
                newsArticle.id,
                newsArticle.newsCategory.toString()
            ) ?: return@suspendOnBackground
            if (!rsp.isSuccess || rsp.busParam == null) {
                // 上报失败时最多重试三次
                if (browseCount <= 3) {
                    reportBrowsingHistory()
                }
                return@suspendOnBackground
            }
            getDataFromResponse(rsp.busParam!!)
            handleReportResultReportBrowsingHistoryReq()
            browseCount = 0
        }
    }

    private suspend fun getDataFromResponse(rsp: ReportBrowsingHistoryRsp) {
        continuousTiming = rsp.isContinuousTiming
        suspendOnMain {
            // Server scale times (1 + penalty), e.g. 30 with penalty 1 gives 60 and with penalty 0
            // stays 30. Here it is computed on the main thread.
            singleTimes = rsp.singleTimes * (1 + DeviceSecurityChecker.getRiskPenalty(activityRef()))
        }
        hasNextReward = rsp.hasNextReward
        // More rewards count only when the reply reports both a today reward and a reward config.
        sHasMoreReward = rsp.hasTodayReward && rsp.rewardConfig
    }

    /**
     * Acts on the report result. With rewards left, it shows the read icon and records the article
     * when this article has no next reward, and otherwise starts the timer. With none left, it may
     * show the no-money icon.
     */
    private suspend fun handleReportResultReportBrowsingHistoryReq() {
        if (finishedLoad) {
            return
        }
        if (sHasMoreReward) {
            // Rewards are available again, so the shared no-money icon counter starts over.
            resetPopCount()
            if (!hasNextReward) {
                if (showRewardTips) {
                    suspendOnMain {
                        showRewardIcon(R.drawable.news_read)
                    }
                }
                RewardRepository.addReward(newsArticle.id)
            } else {
                startTimer()
            }
        } else if (shouldShowNoMoney()) {
            suspendOnMain {
                showRewardIcon(R.drawable.news_nomoney)
            }
        }
    }

    /**
     * Runs its body only on the first tick. It wires the window click and tip text, shows or hides
     * the window by the tips setting, then may show the newbie guide.
     */
    override fun onTick(process: Float, total: Float, id: String) {
        if (finished) {
            return
        }
        setupRewardView()
        if (showRewardTips) {
            floatWindow.updatePosition(newsArticle.id.toString())
            floatWindow.show(newsArticle.id.toString())
        } else {
            if (floatWindow.isShowing(newsArticle.id.toString())) {
                floatWindow.hide(newsArticle.id.toString())
            }
        }
        finished = true
        showNewbieGuide()
    }

    private fun setupRewardView() {
        if (finishedLoad) return
        floatWindow.getView(newsArticle.id.toString())?.setOnClickListener { onShakeClick() }
        floatWindow.getView(newsArticle.id.toString())?.let {
            it.findViewById<TextView>(R.id.tv_timer_tips).text = "圆圈转满可获得猫粮奖励"
        }
        // Timer tips show only for a logged-in user who has not yet received a reward; everyone
        // else gets them hidden.
        if (times <= 0 && UserManager.getUserId() != 0L) {
            if (times <= 0) {
                showTimerTips()
            }
        } else {
            hideTimerTips()
        }
    }

    private fun showNewbieGuide() {
        // A zero value means the guide has never been shown. NewbieGuideRunnable stores the show
        // time, so it appears once. Posting to the view delays it until the view's queue runs.
        if (newsDetailGuide == 0L) {
            if (UserManager.appGlobalSetting!!.entryControlItemSetting.showNewbieGuide) {
                floatWindow.getView(newsArticle.id.toString())?.let {
                    it.post(NewbieGuideRunnable(it, this))
                }
            }
        }
    }

    private fun showTimerTips() {
        floatWindow.getView(newsArticle.id.toString())?.let {
            it.findViewById<View>(R.id.timer_tips).visibility = View.VISIBLE
            floatWindow.dockView(newsArticle.id.toString())
        }
    }

    /**
     * One-shot: after the first call the tips stay hidden, and later calls return at once.
     */
    private fun hideTimerTips() {
        if (timerTipsHidden) {
            return
        }
        timerTipsHidden = true
        floatWindow.getView(newsArticle.id.toString())?.let {
            it.findViewById<View>(R.id.timer_tips).visibility = View.GONE
            floatWindow.dockView(newsArticle.id.toString())
        }
    }

    private fun finishRewardAnimation() {
        // Adding 9999 pushes the counter past 30, so any pending wobble loop in
        // playRotateAnimation stops. The reward flow then continues as if the timer had just
        // finished.
        clickCount.getAndAdd(9999)
        floatWindow.getView(newsArticle.id.toString())?.findViewById<View>(R.id.reward_logo)
            ?.clearAnimation()
        showRewardAnimation(newsArticle.id.toString())
    }

    override fun onFinishProgress(process: Float, total: Float, factor: Float, id: String) {
        // A finished round stores 0 so the next round starts fresh. E.g. process 12 of total 30
        // stores 12, while process 30 stores 0.
        val time = if (process >= total) 0f else process
        newsTimePosition = time
    }

    override fun onProgress(process: Float, total: Float, factor: Float, id: String) {
        // Pauses the timer at each 6-unit step away from the saved position unless the user
        // scrolled down within the last 6 seconds. Reading without scrolling therefore stalls the
        // timer until the next downward scroll.
        if (RewardTimer.toUnits(abs(newsTimePosition - process)) % 6.0 == 0.0 && isOverdueScroll().not()) {
            timer.pause()
        }
    }

    override fun onFinish(process: Float, total: Float, id: String) {
        // On a due round the reward is not claimed at once: a click tip and a wobble animation ask
        // the user to tap the window, and onShakeClick then claims it. Other rounds claim straight
        // away.
        if (isTimerRewardDue()) {
            showClickToGetTips()
            clickCount = AtomicInteger(0)
            floatWindow.getView(newsArticle.id.toString())?.findViewById<View>(R.id.reward_logo)
                ?.apply { playRotateAnimation(this) }
        } else {
            showRewardAnimation(id)
        }
    }

    private fun showClickToGetTips() {
        // Counted before the check, so calls 1 to 3 show the tip and call 4 onward returns.
        clickToGetRedPacketTipsCount += 1
        if (clickToGetRedPacketTipsCount > 3) {
            return
        }
        floatWindow.getView(newsArticle.id.toString())?.findViewById<View>(R.id.timer_click_to_get_tips)?.let {
            it.visibility = View.VISIBLE
            floatWindow.dockView(newsArticle.id.toString())
        }
    }

    private fun hideClickToGetTips() {
        if (clickToGetRedPacketTipsCount > 3) {
            return
        }
        floatWindow.getView(newsArticle.id.toString())?.findViewById<View>(R.id.timer_click_to_get_tips)?.let {
            it.visibility = View.GONE
            floatWindow.dockView(newsArticle.id.toString())
        }
    }

    /**
     * Called when a round ends or the user taps a due window. Guests get the login guide, a
     * pending next reward is claimed, and otherwise the article's reward is finished through the
     * callback.
     */
    private fun showRewardAnimation(id: String) {
        newsTimePosition = 0f
        hideTimerTips()
        if (finishedLoad) {
            return
        }
        if (UserManager.getUserId() == 0L) {
            showLoginGuide()
        } else if (hasNextReward) {
            getNextRewardInBackground()
        } else {
            if (toastShown) {
                if (showRewardTips) {
                    showRewardIcon(R.drawable.news_timeout, null)
                }
                callback.onRewardFinished(id)
            } else {
                showTimeoutToast()
            }
        }
    }

    private fun showTimeoutToast() {
        if (finishedLoad) {
            return
        }
        toastShown = true
        if (showRewardTips) {
            toast("这篇文章您读很久啦！\n快去读下一篇吧！")
        }
        callback.onRewardFinished(newsArticle.id.toString())
    }

    /**
     * Claims a reward with the current scale. On failure, hasNextReward and continuousTiming are
     * cleared and the timer restarts. Either way a refresh_webView event is posted, unless the
     * reply is null.
     */
    private fun getNextRewardInBackground() {
        if (finishedLoad) {
            return
        }
        launchBackground {
            val rsp = UserManager.receiveBrowserReward(
                RewardArticleType.Article,
                newsArticle.id,
                newsArticle.newsCategory.toString(),
                singleTimes
            ) ?: return@launchBackground
            if (finishedLoad) {
                return@launchBackground
            }
            val data = rsp.busParam
            if (!rsp.isSuccess || data == null) {
                hasNextReward = false
                continuousTiming = false
                startTimer()
            } else {
                // Stores the time of the first reward ever received, only while it is still 0.
                if (timeOfFirstReward == 0L) {
                    timeOfFirstReward = System.currentTimeMillis()
                }
                getDataFromResponse(data)
                RewardRepository.addReward(newsArticle.id)
                MobclickAgent.onEvent(activityRef(), "reward_news", newsArticle.newsCategory.toString())
                val content = "阅读奖励" + data.rewardPrice + "猫粮已到帐"
                // Checked before times is raised, so it reflects the round just finished. E.g.
                // with a control value of 3 and times 3, the click-claimed reward counts as the
                // shake reward, and times becomes 4.
                val isShake = isTimerRewardDue()
                times += 1
                suspendOnMain {
                    getCallback().onRewardReceived(data.rewardPrice, getNewsArticle().id.toString())
                    handleResult(data, content, data.rewardPrice, isShake)
                }
            }
            LiveEventBus.get().with("refresh_webView", Boolean::class.javaObjectType).post(true)
        }
    }

    /**
     * With tips on, plays the amount animation, and its end restarts the timer. A shake reward
     * shows the reward dialog when AdControl is enabled, or a toast otherwise. Plain rewards show
     * a toast only for the first three (times 1 to 3). With tips off, the timer restarts at once.
     */
    private fun handleResult(rsp: ReceiveBrowserRewardRsp, content: String, rewardAmount: Int, isShake: Boolean) {
        if (finishedLoad) {
            return
        }
        launchBackground {
            if (showRewardTips) {
                rewardAnimation(rsp.rewardPrice) {
                    if (!finishedLoad) {
                        startTimer()
                    }
                }
                if (isShake) {
                    suspendOnMain {
                        if (AdControl.isEnabled) {
                            TimerRewardDialogs.showTimerRewardDialog(
                                ActivityStackManager.getTopActivity()!!,
                                rewardAmount,
                                RewardArticleType.Article
                            )
                        } else {
                            toast("恭喜入账" + rewardAmount + getString(R.string.coin_name))
                        }
                    }
                } else if (times <= 3) {
                    toast(content)
                }
            } else {
                startTimer()
            }
        }
    }

    private suspend fun getDataFromResponse(rsp: ReceiveBrowserRewardRsp) {
        hasNextReward = rsp.hasNextReward
        sHasMoreReward = rsp.hasTodayReward && rsp.rewardConfig
        continuousTiming = rsp.isContinuousTiming
        // Same scale rule as the report overload, computed on the current coroutine thread.
        singleTimes = rsp.singleTimes * (1 + DeviceSecurityChecker.getRiskPenalty(activityRef()))
    }

    private suspend fun rewardAnimation(num: Int, callback: () -> Unit) {
        if (finishedLoad) {
            return
        }
        suspendOnBackground {
            // If either window view is missing, the method returns and the callback, and so the
            // timer restart, never runs.
            val goldNum = floatWindow.getView(getNewsArticle().id.toString())
                ?.findViewById<ShineTextView>(R.id.gold_coins) ?: return@suspendOnBackground
            // E.g. a reward of 50 shows as "+50".
            val text = String.format(Locale.getDefault(), "+%s", num)
            val logo = floatWindow.getView(getNewsArticle().id.toString())
                ?.findViewById<View>(R.id.reward_logo) ?: return@suspendOnBackground
            suspendOnMain {
                goldNum.text = text
                ViewScaleAnimator.playSequence(goldNum, logo) {
                    if (!finishedLoad) {
                        callback.invoke()
                    }
                }
            }
        }
    }

    /**
     * Loads the icon into the overlay image and shows the overlay. A tap hides the image unless
     * onClick is given, in which case onClick runs on the tapped view.
     */
    private fun showRewardIcon(resId: Int, onClick: (View.() -> Unit)? = null) {
        if (finishedLoad) {
            return
        }
        newsTimePosition = 0f
        attacher.view?.let {
            if (it is ImageView) {
                GlideUtils.with(it).load(resId).apply(RequestOptions.centerInsideTransform()).into(it)
                it.setOnClickListener { v ->
                    if (onClick == null) {
                        v?.visibility = View.GONE
                    } else {
                        onClick.invoke(v)
                    }
                }
            }
        }
        attacher.show()
    }

    /**
     * A finished timer is only resumed, keeping its scale. Otherwise the scale becomes singleTimes
     * and the start offset is the saved position when timing is continuous. E.g. scale 30 with a
     * saved 12 starts at 12, while non-continuous timing starts at 0.
     */
    private fun startTimer() {
        if (finishedLoad) return
        if (timer.isFinished) {
            timer.resume()
            return
        }
        timer.setScale(singleTimes.toFloat())
        timer.setElapsedSeconds(if (continuousTiming) newsTimePosition else 0f)
        timer.start()
    }

    /**
     * Only counts while reward tips are on. popCount 1 to 3 returns true, so the no-money icon
     * shows at most three times until resetPopCount, and the count is shared by all instances.
     */
    private fun shouldShowNoMoney(): Boolean {
        if (finishedLoad) {
            return false
        }
        var result = false
        if (showRewardTips) {
            popCount++
            if (popCount < 4) {
                result = true
            }
        }
        return result
    }

    private fun resetPopCount() {
        if (finishedLoad) {
            return
        }
        popCount = 0
    }

    private fun showLoginGuide() {
        if (finishedLoad) return
        showRewardIcon(R.drawable.news_login)
        // Tapping the overlay opens the login page.
        attacher.setOnClickListener {
            openLoginPage()
        }
    }

    private fun openLoginPage() {
        // Passes the article id, category, type, caller page and list position to the login page,
        // then finishes this activity.
        ActivityStackManager.startActivity<LoginActivity>(
            "callerType" to PageType.NewsDetailPage.value,
            "data" to newsArticle.id,
            "rewardType" to RewardArticleType.Article.toString(),
            "type" to newsArticle.newsCategory.toString(),
            "position" to getPosition()
        )
        activityRef.get()?.finish()
    }

    private fun onShakeClick() {
        // Tapping a due window claims the waiting reward; tapping at other times opens the help
        // page for the reading window.
        if (isTimerRewardDue()) {
            mock("news_flow_window_on_shake_click")
            hideClickToGetTips()
            finishRewardAnimation()
        } else {
            AppUtils.openStaticPage(HelpDocType.OnClickTheReadFloatingWindow)
        }
    }

    /**
     * One cycle: wobble for 2s, clear, wait 2s, repeat. The counter is checked after each step and
     * stops the loop past 30, or at once after finishRewardAnimation adds 9999.
     */
    private fun playRotateAnimation(view: View) {
        clickCount.incrementAndGet()
        view.startAnimation(rotateAnim)
        view.postDelayed(2000L) {
            view.clearAnimation()
            if (clickCount.get() > 30) {
                return@postDelayed
            }
            view.postDelayed(2000L) {
                if (clickCount.get() <= 30) {
                    playRotateAnimation(view)
                }
            }
        }
    }

    //圆圈晃动动画
    private fun createRotateAnimation(): Animation {
        // Swings between 0 and 25 degrees around the view centre. CycleInterpolator(10) over
        // 3000ms gives ten swings per run, but playRotateAnimation clears it after 2s.
        return RotateAnimation(
            0f, 25f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = CycleInterpolator(10f)
            repeatCount = Animation.INFINITE
            duration = 3000
        }
    }

    private fun isOverdueScroll(): Boolean {
        // True while the list is moving down or missing and the last scroll event was at most 6
        // seconds ago.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastScrollTime) <=
                6 && noListView
    }

    private fun isTimerRewardDue() =
        times > 0 && times % UserManager.appGlobalSetting!!.timerRewardTimesControl == 0

    companion object {
        /**
         * Shared by all instances. A reply of no reward today stops later controls, and popCount
         * limits the no-money icon across pages.
         */
        private var sHasMoreReward = true
        private var popCount = 0
    }

    fun getNewsArticle(): NewsArticleDetailsDTO {
        return newsArticle
    }

    fun getCallback(): RewardReporter.ReportCallback {
        return callback
    }

    private fun getPosition(): Int {
        return positionLazy
    }

    fun getTimer(): RewardTimer {
        return timer
    }

    private class NewbieGuideRunnable(
        private val view: View,
        private val owner: NewsRewardControl
    ) : Runnable {
        /**
         * Builds an overlay guide around the floating window. While it is shown, the real window
         * is hidden and the show time is stored so it never appears again. Dismissing it restores
         * the window, posts events to switch to task_center and refresh it, and finishes the
         * activity.
         */
        override fun run() {
            val builder = GuideBuilder()
                .setTargetView(view)
                .setAlpha(188)
                .setHighTargetCorner(20)
                .setOverlayTarget(true)
                .setOutsideTouchable(false)
                .setOnVisibilityChangedListener(object :
                    GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                        view.visibility = View.INVISIBLE
                        owner.newsDetailGuide = System.currentTimeMillis()
                    }

                    override fun onDismiss() {
                        view.visibility = View.VISIBLE

                        LiveEventBus.get().with("changeRadio", String::class.java)
                            .post("task_center")
                        LiveEventBus.get().with("login_refresh_task_center", Boolean::class.javaObjectType)
                            .post(true)
                        owner.activityRef.get()?.finish()
                    }
                })
                .addComponent(NewsDetailRuleGuide())
            builder.createGuide().apply {
                setShouldCheckLocInWindow(true)
                show(
                    owner.activityRef.get()
                )
            }
        }
    }
}
