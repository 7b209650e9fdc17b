/*
 * Builds and shows a full-width dialog for three newbie tasks, keyed time, read and watch. Each
 * task gets a share of a reward, a 0/1 or 1/1 counter, a progress bar and an action button. The
 * single show call takes the three completion flags, reads the reward amount and unit from
 * UserManager.appGlobalSetting, and fills a freshly inflated layout. Its click handlers post
 * navigation or reward events on LiveEventBus and then cancel the dialog. No state is kept between
 * calls: each call creates a new dialog and a new view.
 */
package com.melnerex.desktop.utils

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melnerex.desktop.R as LazyCatR
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.manager.ActivityStackManager

object NewbieTaskDialog {
    /**
     * Returns true once the dialog is shown and false if any step throws. For example, a missing
     * top activity or a null appGlobalSetting makes a !! operator throw NullPointerException,
     * which the catch block logs.
     */
    fun show(isTimeCompleted:Boolean, isWatchCompleted:Boolean, isReadCompleted:Boolean):Boolean{
        try{
            val activity: Activity =  ActivityStackManager.getTopActivity()!!;
            val builder = AlertDialog.Builder(activity,R.style.transparent_dialog)
            // 创建 Dialog 实例
            val dialog = builder.create()
            // Window attributes are set on the created dialog before its view is attached.
            // MATCH_PARENT width and WRAP_CONTENT height make it as wide as the window and as tall
            // as the layout.
            dialog.window?.apply{
                decorView.setPadding(0, 0, 0, 0)  // 去掉DecorView的padding
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT  // 设置宽度匹配父容器
                    height = WindowManager.LayoutParams.WRAP_CONTENT  // 设置高度根据内容自适应
                }
            }
            // The layout is inflated with a null parent, so its root gets no layout params from a
            // parent, and the window sizing above governs the width.
            val view: View = LayoutInflater.from(ActivityStackManager.getApplicationContext()).inflate(R.layout.dialog_newbie_task, null)
            // 设置奖励数值和单位
            val unit = UserManager.appGlobalSetting!!.newbieTaskPrizeUnit
            val prize = UserManager.appGlobalSetting!!.newbieTaskPrize
            // When unit is null or prize is exactly 0.0, the reward texts keep whatever the layout
            // defines. Otherwise the total prize is split evenly over the three tasks.
            if(unit != null && prize != 0.0){
                if (unit == NoviceUserPriceUnit.Rmb) {
                    // Rmb amounts keep two decimals: a prize of 10.0 shows 3.33 on each task. In
                    // this branch the unit labels stay as the layout sets them.
                    val prizeText: String = String.format("%.2f", (prize / 3))
                    view.findViewById<TextView>(R.id.tv_coin_num_time).text = prizeText
                    view.findViewById<TextView>(R.id.tv_coin_num_read).text = prizeText
                    view.findViewById<TextView>(R.id.tv_coin_num_watch).text = prizeText
                } else {
                    // Other units show a whole number truncated toward zero: 100.0 / 3 is 33.33…,
                    // shown as 33. Each unit label is then replaced with a fixed text.
                    val prizeText = (prize / 3).toLong().toString()
                    view.findViewById<TextView>(R.id.tv_coin_num_time).text = prizeText
                    view.findViewById<TextView>(R.id.tv_coin_num_read).text = prizeText
                    view.findViewById<TextView>(R.id.tv_coin_num_watch).text = prizeText
                    view.findViewById<TextView>(R.id.tv_reward_unit_time).text = "猫粮"
                    view.findViewById<TextView>(R.id.tv_reward_unit_read).text = "猫粮"
                    view.findViewById<TextView>(R.id.tv_reward_unit_watch).text = "猫粮"
                }
            }


            // All three task blocks follow one pattern. A completed task shows 1/1 with a full bar
            // and gets no click handler. An unfinished one shows 0/1, an empty bar and a
            // recoloured button text, with a handler that posts a changeRadio destination and
            // cancels the dialog. LazyCatR is an import alias of the same R class, so LazyCatR.id
            // and R.id name the same ids.
            if (isTimeCompleted) {
                view.findViewById<TextView>(R.id.tv_completed_count_time).text = "1"
                view.findViewById<TextView>(R.id.tv_total_count_time).text = "/1"
                view.findViewById<ProgressBar>(R.id.progress_time).progress = 100
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_time).text = "已完成"
            } else {
                view.findViewById<TextView>(R.id.tv_completed_count_time).text = "0"
                view.findViewById<TextView>(R.id.tv_total_count_time).text = "/1"
                view.findViewById<ProgressBar>(R.id.progress_time).progress = 0
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_time).text = "点我去完成"
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_time).setTextColor(Color.parseColor("#FF612A"))
                view.findViewById<TextView>(R.id.tv_btn_complete_time).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        // The time and read tasks both post news as the destination.
                        LiveEventBus.get().with("changeRadio",String::class.java).post("news");
                        dialog.cancel()
                    }

                })
            }

            if (isReadCompleted) {
                view.findViewById<TextView>(R.id.tv_completed_count_read).text = "1"
                view.findViewById<TextView>(R.id.tv_total_count_read).text = "/1"
                view.findViewById<ProgressBar>(R.id.progress_read).progress = 100
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_read).text = "已完成"
            } else {
                view.findViewById<TextView>(R.id.tv_completed_count_read).text = "0"
                view.findViewById<TextView>(R.id.tv_total_count_read).text = "/1"
                view.findViewById<ProgressBar>(R.id.progress_read).progress = 0
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_read).text = "点我去完成"
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_read).setTextColor(Color.parseColor("#FF612A"))
                view.findViewById<TextView>(R.id.tv_btn_complete_read).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        LiveEventBus.get().with("changeRadio",String::class.java).post("news");
                        dialog.cancel()
                    }

                })
            }


            if (isWatchCompleted) {
                view.findViewById<TextView>(R.id.tv_completed_count_watch).text = "1"
                view.findViewById<TextView>(R.id.tv_total_count_watch).text = "/1"
                view.findViewById<ProgressBar>(R.id.progress_watch).progress = 100
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_watch).text = "已完成"
            } else {
                view.findViewById<TextView>(R.id.tv_completed_count_watch).text = "0"
                view.findViewById<TextView>(R.id.tv_total_count_watch).text = "/1"
                view.findViewById<ProgressBar>(R.id.progress_watch).progress = 0
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_watch).text = "点我去完成"
                view.findViewById<TextView>(LazyCatR.id.tv_btn_complete_watch).setTextColor(Color.parseColor("#FF612A"))
                view.findViewById<TextView>(R.id.tv_btn_complete_watch).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        // Unlike the other two tasks, the watch task posts task_center.
                        LiveEventBus.get().with("changeRadio",String::class.java).post("task_center");
                        dialog.cancel()
                    }

                })
            }

            // The claim button is visible only when all three flags are true. In every other case
            // it is GONE and takes no layout space.
            if (isTimeCompleted && isReadCompleted && isWatchCompleted) {
                view.findViewById<Button>(R.id.btn_receive_award).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btn_receive_award).setOnClickListener(object : View.OnClickListener{
                    // This handler carries Debounce(800) from the shared aspect library. It posts
                    // true on receive_newbie_task_reward and then cancels the dialog.
                    @Debounce(800)
                    override fun onClick(view: View) {
                        LiveEventBus.get().with("receive_newbie_task_reward",Boolean::class.javaObjectType).post(true);
                        dialog.cancel()
                    }
                })
            } else {
                view.findViewById<Button>(R.id.btn_receive_award).visibility = View.GONE
            }
            // Outside touches do not close the dialog, so it ends through the handlers here or the
            // dialog's other cancel paths.
            dialog.setCanceledOnTouchOutside(false)

            dialog.setView(view);
            view.findViewById<ImageView>(R.id.iv_start_task).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // Only the watch flag decides where the start button goes: task_center while
                    // watching is unfinished, news otherwise, whatever the other two flags say.
                    if (!isWatchCompleted) {
                        LiveEventBus.get()
                            .with("changeRadio", String::class.java)
                            .post("task_center");
                    } else {
                        LiveEventBus.get()
                            .with("changeRadio", String::class.java)
                            .post("news");
                    }

                    dialog.cancel()
                }

            })
            view.findViewById<ImageView>(R.id.iv_task_completed_delete).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    dialog.cancel()
                }

            })
            dialog.show()
            return true
        }catch (e: Exception){
            // Any failure is logged and reported to the caller as false instead of being rethrown.
            Log.loge(e)
            return false
        }
    }
}
