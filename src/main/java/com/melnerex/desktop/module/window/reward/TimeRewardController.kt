package com.melnerex.desktop.module.window.reward

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.binioter.guideview.GuideBuilder
import com.google.gson.Gson
import com.melnerex.apiclient.apis.adcamp.enums.OpenBoxState
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.window.reward.RewardReporter.ReportCallback
import com.melnerex.desktop.utils.RewardDialogs
import com.melnerex.desktop.widget.TimeRewardGuide
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.extentions.weakRef
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Drives a floating reward view from a countdown timer: start() fetches box data and either shows
 * the claim label or counts down, and a tap on the view while ready opens a box, records today's
 * count, offers a double reward and calls start() again.
 */
class TimeRewardController(
    activity: FragmentActivity,
    private val rewardData: RewardFloatManager.TimeRewardData,
    private val rewardCallback: ReportCallback,
    private val floatWindow: RewardFloatManager,
    private val countdownTimer: RewardTimer
) : RewardStarter, RewardTimer.TimerListener {
    /**
     * Held weakly so the activity can be collected; get() can then return null when the guide is
     * shown.
     */
    private val activityRef: WeakReference<FragmentActivity> = weakRef(activity)
    private var paused = false
    /**
     * Wait value from fetchBoxNumber; onProgress subtracts the elapsed part from it to get the
     * seconds shown.
     */
    var nextBoxTime = 0f
    var todayOpenBox: TodayOpenBox? = null
        get() {
            // Loaded from the stored JSON on first read only; an empty stored string gives null,
            // so the cache is read again on the next access.
            if (field == null) {
                field =
                    todayOpenBoxCache.fromJsonString(TodayOpenBox::class.java) as TodayOpenBox?
            }
            return field
        }
        set(value) {

            // The setter writes the JSON right away, and a null value stores an empty string,
            // which reads back as null.
            field = value
            todayOpenBoxCache = value.toJsonString()

        }

    /**
     * Gates claimReward; set only by showReceiveText and cleared at each start().
     */
    private var rewardReady = false
    private var counterView: TextView? = null

    init {
        countdownTimer.addListener(this@TimeRewardController)
        floatWindow.getView("TimeRewardData").also {
            // Looked up once at construction; if the view is missing, every label update below is
            // skipped.
            counterView = it?.findViewById(R.id.tv_counter) as TextView?
        }
        floatWindow.getView("TimeRewardData")?.setOnClickListener { claimReward() }
    }

    override fun start() {
        rewardReady = false
        // Hidden first so the view only reappears once fresh box data arrives; a user id of 0
        // leaves it hidden.
        floatWindow.hide("TimeRewardData")
        if (UserManager.instance.userId == 0L) return
        UserManager.instance.fetchBoxNumber {
            floatWindow.show("TimeRewardData")
            nextBoxTime = it.nextBoxTime.toFloat()
            // A zero wait with unopened boxes means a box can be claimed now; a zero wait with no
            // closed boxes changes nothing on the label.
            if (nextBoxTime == 0f && it.closeBoxNumber != 0) {
                showReceiveText()
            } else if (nextBoxTime > 0) {
                resetTimer(nextBoxTime)
            }

            checkNewbieGuideNow()
        }
    }


    override fun onTick(millisUntilFinished: Float, totalDuration: Float, id: String) {
        // Each tick shows the view again, including after the guide's onShown has hidden it.
        floatWindow.show("TimeRewardData")
    }

    // Time at which the newbie guide was shown, 0 while it has not been shown yet
    private var timeRewardGuide: Long by NoNullSp({ "TIME_REWARD_GUIDE_SHOW" }, Long::class.javaObjectType, 0L)
    private var todayOpenBoxCache: String by NoNullSp({ "today_open_box" }, String::class.java, "")
    private fun checkNewbieGuideNow() {
        // Any stored time other than 0 means the guide was shown before, so it is never built
        // again.
        if (timeRewardGuide != 0L) return
        val entryControlItemSetting =
            UserManager.instance.appGlobalSetting!!.entryControlItemSetting
        if (!entryControlItemSetting.showNewbieGuide) return
        val view = floatWindow.getView("TimeRewardData") ?: return
        // The guide is built 100 ms after the view was shown by start().
        view.postDelayed(100L) {
            val guide = GuideBuilder()
                .setTargetView(view)
                .setAlpha(188)
                .setHighTargetCorner(20)
                .setOverlayTarget(true)
                .setOutsideTouchable(false)
                .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                        floatWindow.hide("TimeRewardData")
                        // Storing the current time makes every later check return at the top.
                        timeRewardGuide = System.currentTimeMillis()
                    }

                    override fun onDismiss() {
                        // Dismissing the guide posts true on the "news_guide" channel.
                        LiveEventBus.get().with("news_guide", Boolean::class.javaObjectType).post(true)
                    }
                })
                .addComponent(TimeRewardGuide())
                .createGuide()
            guide.setShouldCheckLocInWindow(true)
            guide.show(activityRef.get())

        }
    }

    /**
     * Pairs with fromJsonString: null becomes "" and "" becomes null, so a stored null reads back
     * as null.
     */
    private fun Any?.toJsonString(): String {
        return if (this == null) {
            ""
        } else {
            Gson().toJson(this)
        }
    }

    private fun String.fromJsonString(cls: Class<*>): Any? {
        return if (length > 0) {
            Gson().fromJson(this, cls)
        } else {
            null
        }
    }

    // Below one minute "Ns", otherwise "mm:ss" with minutes capped at 59
    private fun formatCountdown(seconds: Int): String {
        var minutes: Int
        var remainingSeconds: Int

        when {
            // For example, 45 gives "45s"; 125 gives minutes 2 and seconds 5, so "02:05".
            seconds < 60 -> {
                return "${seconds}" + "s"
            }

            else -> {
                minutes = seconds / 60
                if (minutes > 60) {
                    minutes = 59
                }
                remainingSeconds = seconds - minutes * 60
            }
        }

        val formattedMinutes = if (minutes < 10) "0$minutes" else "$minutes"
        val formattedSeconds =
            if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"

        return "$formattedMinutes:$formattedSeconds"
    }


    private fun claimReward() {

        // Taps do nothing until the claim label has been shown.
        if (rewardReady) {
            UserManager.instance.openBox {
                // Only a successful open updates the count and shows the dialog, but start() below
                // runs after any result.
                if (it.state == OpenBoxState.Success) {
                    // Count boxes opened today, starting over on another day
                    (todayOpenBox?.also { box ->
                        val now = Date()
                        // The deprecated Date getters compare the calendar day in the default time
                        // zone.
                        if (now.year == box.updateTime.year && now.month == box.updateTime.month && now.date == box.updateTime.date) {
                            // Changing the count in place does not go through the setter, so the
                            // box is assigned back to store the new count.
                            box.openBoxCount += 1
                            todayOpenBox = box
                            return@also
                        }
                        // A record from another day starts a new count at 1.
                        todayOpenBox = TodayOpenBox(1, Date())
                    }) ?: run {
                        todayOpenBox = TodayOpenBox(1, Date())
                    }

                    // todayOpenBox was just assigned on every path above, so the !! holds.
                    RewardDialogs.instance.showSignInCountDialog(
                        it.coin, todayOpenBox!!.openBoxCount
                    ) { cancelOrConfirm, double, _ ->
                        if (cancelOrConfirm && double) {
                            // Both a confirm and the double choice are needed; the double request
                            // is made 1000 ms later.
                            postDelayed(
                                1000L
                            )
                            {
                                UserManager.instance.doubleOpenBox {
                                    // Only a positive doubled coin amount is posted to show the
                                    // prize dialog.
                                    if (it.coin > 0) {
                                        LiveEventBus.get().with("show_double_prize_dialog", Int::class.javaObjectType)
                                            .post(it.coin)
                                    }
                                }
                            }

                        } else {
                            // Any other dialog result shows this fixed toast.
                            toast("\u7ffb\u500d\u5931\u8d25\uff0c\u4e0b\u8f7d\u4e00\u6b21\u5c31\u6709\u5956\u52b1~")
                        }

                    }

                }
                start()

            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onProgress(
        totalDuration: Float,
        totalDuration2: Float,
        remainDuration: Float,
        id: String
    ) {
        counterView?.let {
            // Seconds left are nextBoxTime minus the scaled elapsed part: with nextBoxTime 300,
            // totalDuration 300, remainDuration 120 and totalDuration2 300, it gives 300 - 120 =
            // 180, shown as "03:00".
            val formatCountdown =
                formatCountdown((nextBoxTime - totalDuration * remainDuration / totalDuration2).toInt())
            it.text = formatCountdown
            // Only the "mm:ss" form is longer than three characters, so it gets the smaller text;
            // "Ns" values such as "59s" stay at 20.
            if (formatCountdown.length > 3) {
                it.textSize = 15.0f
            } else {
                it.textSize = 20.0f
            }
        }
    }

    private fun showReceiveText() {
        // The claim label is shown and rewardReady set only when the counter view exists.
        counterView?.let {
            it.text = "\u9886\u5956"
            it.textSize = 18f
            it.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            rewardReady = true
        }
    }

    override fun onFinish(millisUntilFinished: Float, totalDuration: Float, id: String) {
        // The end of the countdown switches the view to the claim label, making it claimable.
        showReceiveText()
    }

    override fun onFinishProgress(
        totalDuration: Float,
        totalDuration2: Float,
        remainDuration: Float,
        id: String
    ) {

    }

    // A running timer is only stopped; otherwise it starts over with the given duration
    private fun resetTimer(duration: Float) {
        if (paused) return
        if (countdownTimer.isRunning()) {
            countdownTimer.stop()
            return
        }

        // The duration is set and elapsed time zeroed before start(), so the count runs from the
        // new full duration.
        countdownTimer.setScale(duration)
        countdownTimer.setElapsedSeconds(0f)
        countdownTimer.start()
    }

    /**
     * Stored as JSON through todayOpenBox; updateTime keeps the day the count began and is not
     * changed by increments.
     */
    data class TodayOpenBox(var openBoxCount: Int, val updateTime: Date)
}
