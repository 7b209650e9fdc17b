/*
 * Runs one floating countdown window per reward id over an activity, through a lazily built
 * singleton that the companion functions drive with string ids. A create call first registers the
 * activity and a broadcaster callback, then inflates, docks and builds the window. Only after that
 * does it store the data and build a FloatRewardPresenter task for it. The order matters because
 * the task is built only when the activity, data and callback are already registered. Timer
 * callbacks then redraw the window's CircleProgressBar, and a finished progress releases the id,
 * recording elapsed time in a small cache and destroying the window. All windows share one
 * persisted X/Y position.
 */
package com.melnerex.desktop.module.window.reward

import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.module.window.reward.RewardReporter.ReportCallback
import com.melnerex.desktop.module.window.reward.RewardTimer.TimerListener
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.getScreenHeight
import com.melnerex.universal.extentions.getScreenWidth
import com.melnerex.universal.extentions.getStatusBarHeight
import com.melnerex.universal.extentions.sendLocalBroadcast
import com.melnerex.universal.floatwindow.FloatView
import com.melnerex.universal.floatwindow.FloatWindow
import com.melnerex.universal.floatwindow.IFloatWindow
import com.melnerex.universal.floatwindow.ViewStateListener
import java.util.WeakHashMap

class RewardFloatManager private constructor() : TimerListener, RewardReporter {
    /**
     * Presenters by id. A key may map to null when createTask could not build one, and putData
     * treats that as a reason to try again.
     */
    private val tasksById: WeakHashMap<String, FloatRewardPresenter?> by lazy {
        WeakHashMap()
    }
    /**
     * Elapsed time recorded on release, keyed by the reward data object itself; at most 20 entries
     * are kept, evicting the least recently used.
     */
    private val rewardCache: LruCache<Any, Long> by lazy {
        LruCache(20)
    }
    /**
     * Ids passed through register and not yet released; release does nothing for an id missing
     * here.
     */
    private val activeIds: HashSet<String> by lazy {
        HashSet()
    }
    /**
     * Per-id broadcaster from createBroadcaster; window and task events for that id are routed
     * through it.
     */
    private val listenersById: MutableMap<String, ReportCallback> by lazy {
        LinkedHashMap()
    }
    private val dataById: MutableMap<String, Any> by lazy {
        LinkedHashMap()
    }
    /**
     * Pixel gap kept between a docked window and the screen side, also passed to the window's move
     * type.
     */
    private val margin = 3
    private val viewsById: MutableMap<String, View> by lazy {
        LinkedHashMap()
    }
    /**
     * Last window position, persisted under these keys, with -1 meaning unset. One pair is shared
     * by every id, so moving one window changes where the next one is placed.
     */
    private var positionY: Int by NoNullSp({ "float_wnd_y" }, -1)
    private var positionX: Int by NoNullSp({ "float_wnd_x" }, -1)
    private val screenHeight: Int by lazy {
        getScreenHeight()
    }
    private val screenWidth: Int by lazy {
        getScreenWidth()
    }
    private val activities: WeakHashMap<String, FragmentActivity> by lazy {
        WeakHashMap()
    }
    /**
     * Listener lists per id that createBroadcaster fans events out to.
     */
    private val listenerLists: MutableMap<String, List<ReportCallback>> by lazy {
        LinkedHashMap()
    }

    /**
     * 时长类
     */
    data class TimeRewardData(val Id: String = "TimeRewardData") {

    }

    /**
     * 小视频
     */
    data class ShortVideoRewardData(
        val id: Long,
        val newsCategory: RewardArticleType
    )

    /**
     * Adds nothing beyond the TimerListener default.
     */
    override fun onFinish(total: Float, elapsed: Float, id: String) {
        super.onFinish(total, elapsed, id)
    }

    /**
     * Uses the timer's total as the progress bar maximum, truncated to Int (30.9 becomes 30);
     * skipped when the window is hidden or the id has no view.
     */
    override fun onTick(total: Float, elapsed: Float, id: String) {
        getWindow(id)?.apply {
            val itemView = getView(id)
            if (isShowing() && itemView != null) {
                itemView.findViewById<CircleProgressBar>(R.id.progress)?.setMax(total.toInt())
            }
        }
    }


    override fun onFinishProgress(progress: Float, elapsed: Float, total: Float, id: String) {
        // 完成后的被销毁
        release(id)
    }

    /**
     * Progress is truncated to Int and applied through post, so the bar changes on the view's
     * message queue rather than on the caller's thread.
     */
    override fun onProgress(progress: Float, elapsed: Float, total: Float, id: String) {
        getWindow(id)?.apply {
            val itemView = getView(id)
            if (isShowing() && itemView != null) {
                itemView.post {
                    itemView.findViewById<CircleProgressBar>(R.id.progress)
                        ?.setProgress(progress.toInt())
                }
            }
        }
    }

    /**
     * The list is read from listenerLists once, here; a list stored later for the same id is not
     * seen by this broadcaster, and with no list every method does nothing. Each method forwards
     * its event and id to each listener in list order.
     */
    private fun createBroadcaster(id: String): ReportCallback {
        val listenersList = listenerLists[id]
        return object : ReportCallback {
            override fun onTimerStart(id: String) {
                listenersList?.forEach {
                    it.onTimerStart(id)
                }
            }

            override fun onTimerStop(id: String) {
                listenersList?.forEach {
                    it.onTimerStop(id)
                }
            }

            override fun onTimerFinish(id: String) {
                listenersList?.forEach {
                    it.onTimerFinish(id)
                }
            }

            override fun onAdLoaded(id: String) {
                listenersList?.forEach {
                    it.onAdLoaded(id)
                }
            }

            override fun onAdClicked(id: String) {
                listenersList?.forEach {
                    it.onAdClicked(id)
                }
            }

            override fun onAdClosed(id: String) {
                listenersList?.forEach {
                    it.onAdClosed(id)
                }
            }

            override fun onTimerResume(id: String) {
                listenersList?.forEach {
                    it.onTimerResume(id)
                }
            }

            override fun onAdFailed(id: String) {
                listenersList?.forEach {
                    it.onAdFailed(id)
                }
            }

            override fun onTimerPause(id: String) {
                listenersList?.forEach {
                    it.onTimerPause(id)
                }
            }

            override fun onRewardGranted(id: String) {
                listenersList?.forEach {
                    it.onRewardGranted(id)
                }
            }
        }
    }

    private fun getData(id: String): Any? {
        return dataById[id]
    }

    private fun getTask(id: String): FloatRewardPresenter? {
        return tasksById[id]
    }

    /**
     * Returns null unless register and putData have already stored the activity, data and
     * broadcaster for this id. The new presenter also gets this manager as a listener and is
     * dismissed right after construction.
     */
    private fun createTask(id: String): FloatRewardPresenter? {
        val activity = getActivity(id)
        val data = getData(id)
        val listener = getListenerById(id)
        if (activity != null && data != null && listener != null) {
            return FloatRewardPresenter(
                activity, data,
                listener, this, id
            ).also {
                it.addListener(this)
                it.dismiss()
            }
        }
        return null
    }

    private fun getActivity(id: String): FragmentActivity? {
        return activities[id]
    }

    /**
     * Calling again for the same id replaces the broadcaster with one built from the current
     * listenerLists entry.
     */
    private fun register(id: String, activity: FragmentActivity) {
        activeIds.add(id)
        activities[id] = activity
        listenersById[id] = createBroadcaster(id)
    }

    /**
     * The id is the window tag, so FloatWindow.get(id) and FloatWindow.destroy(id) find it later.
     * The view must be non-null or the !! throws. The start position is the shared
     * positionX/positionY that dockView has just adjusted.
     */
    private fun createFloatWindow(id: String, view: View?) {
        FloatWindow.with()
            .setDesktopShow(false)
            .setTag(id)
            .setX(positionX)
            .setY(positionY)
            .setMoveType(3, margin, margin)
            .setMoveStyle(500, BounceInterpolator())
            .setView(view!!)
            .setViewStateListener(object : ViewStateListener {
                // Saves where the window settled after a drag, so dockView and later windows start
                // from it.
                override fun onMoveAnimEnd(mFloatView: FloatView) {
                    positionX = mFloatView.getX()
                    positionY = mFloatView.getY()
                }

                // Window visibility is reported as ad events: shown maps to onAdLoaded and hidden
                // to onAdClicked.
                override fun onShow() {
                    getListenerById(id)?.onAdLoaded(id)
                }

                override fun onHide() {
                    getListenerById(id)?.onAdClicked(id)
                }

                override fun onDismiss() {
                }
            })
            .build()
    }

    private fun getListenerById(id: String): ReportCallback? {
        return listenersById[id]
    }

    /**
     * Grants the reward once per registration: activeIds gates the body and is cleared at the end,
     * so a second call for the same id does nothing until register runs again.
     */
    private fun release(id: String) {
        if (activeIds.contains(id)) {
            // Any failure here, such as a missing data entry making !! throw, is swallowed, so the
            // reward is still granted and the state below is still removed.
            runCatching {
                val task =
                    getTask(id)
                task?.getElapsedTime()?.let { rewardCache.put(getData(id)!!, it) }
            }
            // Fired before the per-id state below is removed.
            getListenerById(id)?.onRewardGranted(id)
            tasksById.remove(id)
            dataById.remove(id)
            activities.remove(id)
            listenerLists.remove(id)
            viewsById.remove(id)
            activeIds.remove(id)
            FloatWindow.destroy(id)
        }
    }

    /**
     * Decides whether the id needs a new presenter. A null slot is refilled, a dismissed presenter
     * is left as is, a live presenter with the same floatWindowId is dismissed, and one with
     * another floatWindowId is replaced. For example, the first create for id "42" finds no key,
     * so createTask runs; if it returned null, a later call for "42" takes the null branch and
     * tries again.
     */
    private fun putData(data: Any, id: String) {
        dataById[id] = data
        if (tasksById.containsKey(id)) {
            val task = tasksById[id]
            if (task == null) {
                tasksById[id] = createTask(id)
            } else if (task.isDismissed) {
                return
            } else {
                if (task.floatWindowId == id) {
                    task.dismiss()
                } else {
                    tasksById[id] = createTask(id)
                }
            }
        } else {
            tasksById[id] = createTask(id)
        }
    }

    companion object {
        private val instance by lazy {
            RewardFloatManager()
        }

        private fun getManager(): RewardFloatManager {
            return instance
        }

        fun hideTimer() {
            getManager().hide("TimeRewardData")
        }

        fun showTimer() {
            // The if covers only the next line; with user id 0 or isPopupShown false nothing
            // happens.
            if (UserManager.getUserId() != 0L && UserManager.isPopupShown)
            getManager().show("TimeRewardData")
        }

        fun hideReward(id: Long) {
            getManager().hide(id.toString())
        }

        fun showReward(id: Long) {
            getManager().show(id.toString())
        }

        /**
         * Does nothing when no presenter exists for the id.
         */
        fun resumeReward(id: Long) {
            getManager().getTask(id.toString())?.resume()
        }

        fun pauseReward(id: Long) {
            getManager().getTask(id.toString())?.pause()
        }

        fun dockView(id: Any) = getManager().dockView(id.toString())

        fun updatePosition(id: Any) = getManager().updatePosition(id.toString())

        fun createForArticle(activity: FragmentActivity, data: NewsArticleDetailsDTO): RewardReporter {
            return create(data, activity, data.id.toString())
        }

        fun createForVideo(activity: FragmentActivity, data: ShortVideoRewardData): RewardReporter {
            return create(data, activity, data.id.toString())
        }

        fun createForTime(activity: FragmentActivity, data: TimeRewardData): RewardReporter {
            return create(data, activity, "TimeRewardData")
        }

        /**
         * addReward must run first because it registers the activity and broadcaster that
         * createTask inside putData needs; otherwise the task would be null. The singleton itself
         * is returned as the reporter.
         */
        private fun create(data: Any, activity: FragmentActivity, id: String): RewardReporter {
            getManager().addReward(data, activity, id)
            getManager().putData(data, id)
            return getManager()
        }
    }


    fun updatePosition(id: String) {
        getWindow(id)?.updateXY(positionX, positionY)
    }

    /**
     * Registration happens on every call, but the view and window are built only when no window
     * with this tag exists yet.
     */
    fun addReward(data: Any, activity: FragmentActivity, id: String) {
        register(id, activity)
        if (FloatWindow.get(id) == null) {
            // The layout follows the data type: TimeRewardData gets time_reward_layout and every
            // other type gets timer_layout. Types other than ShortVideoRewardData, such as an
            // article DTO, also get the tip text set.
            val itemView: View?
            when (data) {
                is TimeRewardData -> {
                    itemView = LayoutInflater.from(FloatWindow.getContext())
                        .inflate(R.layout.time_reward_layout, null, false).also {
                            viewsById[id] = it
                        }
                }

                is ShortVideoRewardData -> {
                    itemView = LayoutInflater.from(FloatWindow.getContext())
                        .inflate(R.layout.timer_layout, null, false).also {
                            viewsById[id] = it
                        }
                }

                else -> {
                    itemView = LayoutInflater.from(FloatWindow.getContext())
                        .inflate(R.layout.timer_layout, null, false).also {
                            viewsById[id] = it
                            it.findViewById<TextView>(R.id.tv_timer_tips)?.text =
                                "圆圈转满可获得猫粮奖励"
                        }
                }
            }
            // Clicks go out as a local broadcast, with this manager passed as the first argument.
            itemView?.setOnClickListener {
                sendLocalBroadcast(this@RewardFloatManager, "ON_REWARD_FLOAT_CLICK")
            }
            // Docking before the window is built makes it open at the snapped position.
            dockView(id)
            createFloatWindow(id, itemView)
            // Sends onTimerFinish through the broadcaster that register has just created.
            getListenerById(id)?.onTimerFinish(id)
        }
    }

    /**
     * Snaps the shared position to the nearer side and keeps it on screen, then wires the tips
     * tap. measure(0, 0) measures with unspecified size, so measuredWidth and measuredHeight are
     * the view's natural size.
     */
    fun dockView(id: String) {
        viewsById[id]?.apply {
            measure(0, 0)
            // X in the left half goes to margin, otherwise to the right side: for screenWidth 1080
            // and a 200 px view, X becomes 1080 − 200 − 3 = 877. The unset X of -1 counts as left.
            if (positionX < screenWidth / 2) {
                if (positionX != margin) {
                    positionX = margin
                }
            } else {
                if (positionX != screenWidth - measuredWidth - margin) {
                    positionX = screenWidth - measuredWidth - margin
                }
            }
            // An unset or overflowing Y drops to 100 dp above the bottom: with screen height 2340,
            // a 150 px view and 100 dp = 300 px, Y becomes 1890. Any other negative Y becomes 100.
            if (positionY == -1 || positionY + measuredHeight > screenHeight) {
                positionY = screenHeight - measuredHeight - dp2px(100f).toInt()
            } else if (positionY < 0) {
                positionY = 100
            }
            // Each dockView call replaces this listener.
            findViewById<LinearLayout>(R.id.timer_tips).setOnClickListener { view ->
                findViewById<FrameLayout>(R.id.timer_circle).let { layout ->
                    val points = IntArray(2)
                    layout.getLocationOnScreen(points)
                    // The circle's screen Y minus the status bar height becomes the new window Y.
                    positionY = points[1] - getStatusBarHeight()
                    // On the right, X follows the circle's screen X; on the left, X goes to margin
                    // and the window is hidden.
                    if (positionX > screenWidth / 2) {
                        positionX = points[0]
                    } else {
                        positionX = margin
                        hide(id)
                    }
                }
                view.visibility = View.GONE
                getWindow(id)?.updateXY(positionX, positionY)
                // A window moved to the left side is shown again 300 ms later, after updateXY has
                // applied the new position.
                if (positionX == margin) {
                    view.postDelayed({
                        show(id)
                    }, 300)
                }
            }
        }
    }


    fun show(id: String) {
        getWindow(id)?.show()
    }

    /**
     * False when no window exists for the id.
     */
    fun isShowing(id: String): Boolean {
        return getWindow(id)?.isShowing() == true
    }

    fun hide(id: String) {
        getWindow(id)?.hide()
    }

    fun getWindow(id: String): IFloatWindow? {
        return FloatWindow.get(id)
    }

    fun getView(id: String): View? {
        return viewsById[id]
    }
}
