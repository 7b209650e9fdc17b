/*
 * Shows the day's extra tasks in a RecyclerView and sends a tap on each row to the action its task
 * type calls for. Rows are inflated from item_today_more_task and bound from the shared data list
 * by position. Each row gets an ItemClickListener that holds the adapter and that position, and it
 * reads the task type from adapter.data only when the row is clicked. A click may navigate through
 * ARouter, post to LiveEventBus, launch a game, open an app market or ask for calendar
 * permissions. Only after the last calendar permission is granted does the listener call the
 * adapter's addCalendarReminder, which inserts a daily event and requests a prize.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.ad.MokuGameLauncher
import com.melnerex.desktop.mvp.model.enums.AppMarket
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.mvp.presenter.shortvideo.TaskCenterPresenter
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.calendar.CalendarEvent
import com.melnerex.universal.calendar.CalendarProviderManager
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.permission.Permission
import com.melnerex.universal.permission.PermissionChecker
import com.melnerex.universal.permission.SingleCallback
import com.melnerex.universal.utils.Utils
import java.util.Calendar

/**
 * getItemCount, bindItem and the click listener all index into this same list, so they all see
 * whatever list is held here.
 */
class TodayMoreTaskAdapter(var data: ArrayList<TaskCenterPresenter.TodayMoreTaskListBean>) :
    RecyclerView.Adapter<TodayMoreTaskAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayMoreTaskAdapter.ViewHolder {
        return createItemView(parent, viewType)
    }

    /**
     * Inflates with attachToRoot set to false because RecyclerView attaches the returned item view
     * itself.
     */
    fun createItemView(parent: ViewGroup, viewType: Int): TodayMoreTaskAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_today_more_task, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TodayMoreTaskAdapter.ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Fills the three text views from the item at position. It then sets a new click listener on
     * the whole row, which replaces the listener a recycled view held for its previous position.
     */
    @SuppressLint("SetTextI18n")
    fun bindItem(holder: TodayMoreTaskAdapter.ViewHolder, position: Int) {
        holder.titleView.text = data[position].title
        holder.explainView.text = data[position].explain
        // For Gold the reward is cut to a whole number, so 12.7 shows as "+12" followed by the
        // Gold unit. Any other unit prints the reward as it is, so 0.5 shows as "+0.5元".
        if (data[position].rewardUnit == NoviceUserPriceUnit.Gold) {
            holder.coinNumView.text = "+" + data[position].reward.toInt() + "猫粮"
        } else {
            holder.coinNumView.text = "+" + data[position].reward + "元"
        }
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    /**
     * Finds the three TextViews once per inflated view, so bindItem only sets their text.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val coinNumView: TextView = itemView.findViewById(R.id.tv_coin_num)
        val explainView: TextView = itemView.findViewById(R.id.tv_explain)
    }

    /**
     * Stores a position instead of an item, so the task it acts on is looked up in adapter.data
     * when the row is clicked.
     */
    private class ItemClickListener(
        private val adapter: TodayMoreTaskAdapter,
        private val position: Int
    ) : View.OnClickListener {

        @Debounce(800L)
        override fun onClick(it: View) {
            // The when below has a branch for each handled type. Any type not listed falls through
            // to the generic web-page branch at the end.
            val taskType = adapter.data[position].type
            when (taskType) {
                SameDayTaskActivityType.JxwTask -> {
                    // Every branch starts with a mock call whose key names that branch.
                    mock("more_task_open_calendar_reminder")
                    requestCalendarPermission(adapter)
                }

                SameDayTaskActivityType.CpcSameDayFristPRize -> {
                    mock("more_task_scratch_ticket")
                    ARouter.getInstance().build("/view/activity/scratch_ticket").navigation()
                }

                SameDayTaskActivityType.ImprovingPersonal -> {
                    mock("more_task_edit_profile")
                    ARouter.getInstance().build("/view/activity/edit_profile").navigation()
                }

                SameDayTaskActivityType.SearchTask -> {
                    mock("more_task_comment")
                    openMarketRating(adapter)
                }

                SameDayTaskActivityType.BandingInvicationCode -> {
                    mock("more_task_binding_invitation_code")
                    ARouter.getInstance().build("/view/activity/binding_invitation_code").navigation()
                }

                SameDayTaskActivityType.FirstInvication -> {
                    mock("more_task_first_invication")
                    // The safe-call chain gives null when there is no cached setting, no tab list
                    // or no tab with idName "invited_to_earn". In each of these cases the
                    // standalone activity opens. When the tab exists, its id is posted on the
                    // "changeRadio" channel instead.
                    val invitedToEarn = GlobalSettingStore.instance.cachedSetting?.bottomTabItems?.find { item -> item.idName == "invited_to_earn" }
                    if (invitedToEarn == null) {
                        ARouter.getInstance().build("/view/activity/invited_to_earn").navigation()
                    } else {
                        LiveEventBus
                            .get()
                            .with("changeRadio", String::class.java)
                            .post("invited_to_earn")
                    }
                }

                SameDayTaskActivityType.MdWeChatTask -> {
                    mock("more_task_task_to_earn")
                    // The !! throws if the activity stack has no top activity when the row is
                    // tapped.
                    MokuGameLauncher.launchMokuGame(ActivityStackManager.getTopActivity()!!)
                }

                SameDayTaskActivityType.BrowseStrategy -> {
                    mock("more_task_browse_strategy")
                    // When findStaticPage returns no tutorial page, the let block is skipped and
                    // the tap does nothing.
                    val tutorial = UserManager.instance.findStaticPage(HelpDocType.Tutorial.value)
                    tutorial?.let { page ->
                        ARouter.getInstance().build("/view/activity/tbs_general_web_view")
                            .withString("url", page.dataUrl)
                            .withString("title", page.pageName)
                            .withString("from", "SameDayTaskBrowseStrategy")
                            .navigation(ActivityStackManager.getApplicationContext(), object : NavCallback() {
                                // The reminder toast shows only when ARouter reports that
                                // navigation arrived, not when the route is merely built.
                                override fun onArrival(postcard: Postcard?) {
                                    toast("认真读完才有奖励哦~")
                                }
                            })
                    }

                }

                SameDayTaskActivityType.HowMuchMoney -> {
                    mock("more_task_lucky_wheel")
                    ARouter.getInstance().build("/view/activity/lucky_wheel").navigation()
                }

                else -> {
                    mock("more_task_other")
                    val url = adapter.data[position].url
                    if (!url.isNullOrBlank() && url.startsWith("http")) {
                        ARouter.getInstance().build("/view/activity/tbs_general_web_view")
                            .withString("url", url)
                            .withString("title", adapter.data[position].title)
                            .navigation()
                    }

                }
            }
        }

        /**
         * 去各大市场评论
         */
        private fun openMarketRating(adapter: TodayMoreTaskAdapter) {
            val appMarket = when ("VIVO") {
                "360" -> AppMarket.S360.value
                "百度" -> AppMarket.Baidu.value
                "小米" -> AppMarket.XiaoMi.value
                "华为" -> AppMarket.HuaWei.value
                "VIVO" -> AppMarket.VIVO.value
                "OPPO" -> AppMarket.OPPO.value
                "魅族" -> AppMarket.Meizu.value
                "应用宝" -> AppMarket.MyApp.value
                else -> {
                    ""
                }
            }
            // The rating flow goes ahead only when the market package resolved above is found on
            // the device.
            if (Utils.isExist(ActivityStackManager.getApplicationContext(), appMarket)) {
                toast("必须5星好评，才能得到奖励！", 1)
                Utils.launchAppDetail(ActivityStackManager.getApplicationContext().packageName, appMarket)
                // The prize request is not made right away. It runs later, after the delay given
                // as 30 * 1000, through postDelayed keyed on the adapter.
                postDelayed(adapter, 30 * 1000) {
                    UserManager.instance.fetchAppMarketCommentPrize()
                }
            } else {
                toast("请安装VIVO应用市场！")
            }
        }


        /**
         * 请求日历管理权限
         */
        @SuppressLint("MissingPermission")
        private fun requestCalendarPermission(adapter: TodayMoreTaskAdapter) {
            // The !! and the cast both assume the top activity exists and is a FragmentActivity.
            // Otherwise this throws before any permission is requested.
            PermissionChecker.attach((ActivityStackManager.getTopActivity()!! as FragmentActivity))
                .request(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                )
                .forEach(object : SingleCallback {
                    // This is called once per requested permission, and it returns that
                    // permission's grant flag to the checker.
                    override fun callback(permission: Permission): Boolean {
                        val result = permission.granted
                        if (result) {
                            // When both permissions are granted, only the callback for the last
                            // one adds the reminder, so a single event is inserted rather than one
                            // per permission.
                            if (permission.isLast) {
                                adapter.addCalendarReminder()
                            }
                        } else {
                            // Each denied permission shows this toast and opens the settings page.
                            toast("用户您好，我们需要访问您的日历，这样才能完成该任务，请找到权限栏并设置开启")
                            openAppSettings((ActivityStackManager.getTopActivity()!! as FragmentActivity))
                        }
                        return result
                    }

                })
        }

        private fun openAppSettings(activity: FragmentActivity): Boolean {
            return try {
                // This action string opens the system details page of the app named by a
                // "package:" URI, for example "package:" followed by this app's own package name.
                val localIntent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + activity.packageName)
                )
                localIntent.addCategory(Intent.CATEGORY_DEFAULT)
                ActivityCompat.startActivityForResult(activity, localIntent, 10000, null)
                true
            } catch (e: Throwable) {
                // Any failure to start the settings screen is logged, and the method returns false
                // instead of letting the click crash.
                loge(e)
                false
            }
        }
    }


    /**
     * 日历提醒
     */
    private fun addCalendarReminder() {
        // 插入标题
        val eventTitle = "【" + getString(R.string.app_name) + "】小主，您还有签到奖励未领取哦~"
        // 插入描述
        val eventDesc = "快打开" + getString(R.string.app_name) + "领取吧"
        // 插入地点
        val eventLocation = ""

        // 设置闹钟响铃时间
        val mCalendar = Calendar.getInstance()
        //日历事件时间（开始时间、结束时间）
        mCalendar.set(Calendar.HOUR_OF_DAY, 12)
        // Calendar.getInstance starts from the current moment. Setting the hour, minute and second
        // moves it to 12:30:00 today, while the millisecond field keeps its current value.
        mCalendar.set(Calendar.MINUTE, 30)
        mCalendar.set(Calendar.SECOND, 0)
        val startMills: Long = mCalendar.timeInMillis
        // 1000 * 60 * 30 is 1,800,000 ms, so every event lasts 30 minutes, ending at 13:00 on each
        // occurrence.
        val endMills: Long = mCalendar.timeInMillis + 1000 * 60 * 30

        // 设置循环规则
        val rule = "FREQ=DAILY;INTERVAL=1" // 每天循环
        // The rule uses the iCalendar RRULE format. FREQ=DAILY with INTERVAL=1 repeats the event
        // every day from the start date.
        val calendarEvent = CalendarEvent(
            eventTitle,
            eventDesc,
            eventLocation,
            startMills,
            endMills,
            0,
            rule
        )
        // Only the result codes 0, -1 and -2 are handled. Any other return value passes silently,
        // with no toast and no prize.
        when (CalendarProviderManager.addCalendarEvent(
            ActivityStackManager.getApplicationContext(),
            calendarEvent
        )) {
            // The reminder prize is requested only after the calendar provider reports the event
            // as inserted.
            0 -> {
                //拿去发奖
                UserManager.instance.fetchCalendarReminderPrize()
            }

            -1 -> {
                toast("插入失败，请稍后重试！")
            }

            -2 -> {
                toast("没有权限！")
            }
        }

    }

}
