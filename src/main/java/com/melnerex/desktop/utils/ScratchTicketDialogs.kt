/*
 * Builds and shows the scratch-ticket dialogs: one rule sheet and three reward popups, each
 * inflated from its own layout into a transparent-styled AlertDialog. Every show method runs the
 * same steps in the same order: create the dialog, inflate the view, turn off dismissal on outside
 * touch, attach the view, wire the buttons, then show. Each returns true once show has been
 * called, and false if any step throws, logging the exception rather than passing it on. All
 * buttons use small private listeners whose only action is to cancel the dialog they were built
 * with.
 */
package com.melnerex.desktop.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.universal.extentions.Log

/**
 * 刮刮乐弹窗辅助类
 */
object ScratchTicketDialogs {
    
    /**
     * 规则弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showRuleDialog(context: Context): Boolean {
        return try {
            val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
            // Inflated with a null root and attachToRoot false, so no parent layout params apply
            // here; the dialog hosts the view through setView.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_scratch_ticket_rule, null, false)
            
            // 存在“mine”标签项时，在规则中显示联系客服的位置
            val bottomTabItem = GlobalSettingStore.instance.getCachedSetting()?.bottomTabItems?.find {
                // Only the first tab whose idName is "mine" is used; if the cached setting is
                // missing or nothing matches, the layout's own contact text stays.
                it.idName == "mine"
            }
            
            bottomTabItem?.let {
                val tvContact = view.findViewById<TextView>(R.id.tv_rule_contact)
                // Rewrites rule item 3 with the tab's showName, so the contact location shown
                // follows the configured tab label.
                tvContact.text = "3、若刮中实体奖品，请联系客服领取（位置：${it.showName}-联系客服）"
            }
            
            // Outside touches no longer close the dialog; back presses are not blocked here.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(view)
            
            val ivDelete = view.findViewById<ImageView>(R.id.iv_scratch_rule_delete)
            // The listener keeps this dialog reference and cancels it on click.
            ivDelete.setOnClickListener(RuleDismissListener(dialog))
            dialog.show()
            // True only means show was invoked; it says nothing about what the user later did.
            true
        } catch (e: Exception) {
            // Failure may come after the dialog was created but before show, in which case nothing
            // appears.
            Log.loge(e)
            false
        }
    }

    /**
     * 金币奖励弹窗
     */
    fun showGoldCoinRewardDialog(context: Context, amount: String): Boolean {
        return try {
            val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_scratch_ticket_gold_coin_reward, null, false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(view)
            
            val tvGoldNum = view.findViewById<TextView>(R.id.tv_gold_num)
            // The amount is shown verbatim, so callers must pass it already formatted, e.g. "50"
            // displays as 50.
            tvGoldNum.text = amount
            
            // Each layout has its own close-icon id; a wrong id makes findViewById return null,
            // the setOnClickListener call throw, and the method return false.
            val ivDelete = view.findViewById<ImageView>(R.id.iv_scratch_rule_delete2)
            ivDelete.setOnClickListener(GoldCoinDismissListener(dialog))
            
            val tvQuit = view.findViewById<TextView>(R.id.tv_quit)
            // Quit does the same thing as the close icon: it only cancels.
            tvQuit.setOnClickListener(GoldCoinQuitListener(dialog))
            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * 奖励弹窗
     */
    fun showRewardDialog(context: Context, amount: String): Boolean {
        // Follows showGoldCoinRewardDialog step for step and differs only in its layout and view
        // ids.
        return try {
            val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_scratch_ticket_reward, null, false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(view)
            
            val tvGoldNum = view.findViewById<TextView>(R.id.tv_gold_num2)
            tvGoldNum.text = amount
            
            val ivDelete = view.findViewById<ImageView>(R.id.iv_scratch_rule_delete3)
            ivDelete.setOnClickListener(RewardDismissListener(dialog))
            
            val tvQuit = view.findViewById<TextView>(R.id.tv_quit2)
            tvQuit.setOnClickListener(RewardQuitListener(dialog))
            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * 提现券奖励弹窗
     */
    fun showWithdrawTicketRewardDialog(context: Context, amount: String): Boolean {
        return try {
            val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_scratch_ticket_withdraw_ticket_reward, null, false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(view)
            
            // This dialog sets no text of its own, so whatever the layout defines is what appears.
            val ivDelete = view.findViewById<ImageView>(R.id.iv_scratch_rule_delete4)
            ivDelete.setOnClickListener(WithdrawDismissListener(dialog))
            
            val tvQuit = view.findViewById<TextView>(R.id.tv_quit3)
            tvQuit.setOnClickListener(WithdrawQuitListener(dialog))
            dialog.show()
            true
        } catch (e: Exception) {
            Log.loge(e)
            false
        }
    }

    /**
     * The seven listener classes from here on are identical apart from their names: each is bound
     * to one dialog at construction and cancels exactly that instance.
     */
    private class RuleDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }

    private class GoldCoinDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }

    private class GoldCoinQuitListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }

    private class RewardDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }

    private class RewardQuitListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }

    private class WithdrawDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }

    /**
     * The quit button of the withdraw-ticket dialog closes it the same way as its close icon.
     */
    private class WithdrawQuitListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }
}
