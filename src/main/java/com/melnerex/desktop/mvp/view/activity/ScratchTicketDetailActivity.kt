/*
 * Shows one scratch ticket, picked by the routed id, as two ScratchTicketView layers over a
 * nine-cell emoji grid. initView wires the buttons and leaves both layers locked, with hint toasts
 * on touch. loadTicket then asks UserManager for the ticket's result in advance, fills the reward
 * text, unlocks the top layer and draws a grid whose count of the chosen icon follows that result.
 * Scratching the top layer through unlocks the second layer and calls openTicket, which shows a
 * reward dialog or a miss toast. Scratching the second layer opens the ticket again, and only
 * type-0 rewards are shown; the reward text also serves as the readiness flag that checkIsReady
 * tests.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.gridview.adapter.ScratchTicketGridViewAdapter
import com.melnerex.desktop.gridview.adapter.ScratchTicketGridViewAdapter.GridViewItem
import com.melnerex.desktop.mvp.contract.activity.ScratchTicketDetailContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.ScratchTicketDialogs
import com.melnerex.desktop.widget.ScratchTicketView
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.mock

@Route(path = "/view/activity/scratch_ticket_detail")
class ScratchTicketDetailActivity : BaseMvpActivity<Any>(), ScratchTicketDetailContract.View {
    /**
     * Filled by ARouter.inject from the "id" extra; -1 means no id arrived, and initView then
     * closes the screen.
     */
    @Autowired(name = "id")
    @JvmField
    var ticketId: Long = -1

    /**
     * Stored through NoNullSp under the key SCRATCH_UPDATE_DATA with default 0; nothing here reads
     * it, and each successful fetch in loadTicket writes 0.
     */
    private var updateTime: Long by NoNullSp({ "SCRATCH_UPDATE_DATA" }, Long::class.javaObjectType, 0L)

    /**
     * Pool of 36 entries, each with a non-null source, so the !! in rollScratchItems holds for any
     * entry drawn from it; it supplies both the winning icon and the filler cells.
     */
    private val items = arrayListOf(
        // 各种emoji图片，用于随机选择奖品
        GridViewItem(R.mipmap.emoji1, null),
        GridViewItem(R.mipmap.emoji2, null),
        GridViewItem(R.mipmap.emoji3, null),
        GridViewItem(R.mipmap.emoji4, null),
        GridViewItem(R.mipmap.emoji5, null),
        GridViewItem(R.mipmap.emoji6, null),
        GridViewItem(R.mipmap.emoji7, null),
        GridViewItem(R.mipmap.emoji8, null),
        GridViewItem(R.mipmap.emoji9, null),
        GridViewItem(R.mipmap.emoji10, null),
        GridViewItem(R.mipmap.emoji11, null),
        GridViewItem(R.mipmap.emoji12, null),
        GridViewItem(R.mipmap.emoji13, null),
        GridViewItem(R.mipmap.emoji14, null),
        GridViewItem(R.mipmap.emoji15, null),
        GridViewItem(R.mipmap.emoji16, null),
        GridViewItem(R.mipmap.emoji17, null),
        GridViewItem(R.mipmap.emoji18, null),
        GridViewItem(R.mipmap.emoji19, null),
        GridViewItem(R.mipmap.emoji20, null),
        GridViewItem(R.mipmap.emoji21, null),
        GridViewItem(R.mipmap.emoji22, null),
        GridViewItem(R.mipmap.emoji23, null),
        GridViewItem(R.mipmap.emoji24, null),
        GridViewItem(R.mipmap.emoji25, null),
        GridViewItem(R.mipmap.emoji26, null),
        GridViewItem(R.mipmap.emoji27, null),
        GridViewItem(R.mipmap.emoji28, null),
        GridViewItem(R.mipmap.emoji29, null),
        GridViewItem(R.mipmap.emoji30, null),
        GridViewItem(R.mipmap.emoji31, null),
        GridViewItem(R.mipmap.emoji32, null),
        GridViewItem(R.mipmap.emoji33, null),
        GridViewItem(R.mipmap.emoji34, null),
        GridViewItem(R.mipmap.emoji35, null),
        GridViewItem(R.mipmap.emoji36, null)
    )

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setToolbarTitle("刮刮乐")
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_title_container))
        mock("scratch_ticket_item_detail")
        findViewById<Button>(R.id.btn_scratch_ticket_rule)
            .setOnClickListener {
                ScratchTicketDialogs.showRuleDialog(this)
            }
        findViewById<Button>(R.id.btn_scratch_ticket_log)
            .setOnClickListener {
                // Opens the record screen by route path alone; no ticket id goes with it.
                ARouter.getInstance().build("/view/activity/scratch_ticket_record").navigation()
            }
        // 设置赢奖的画布为无法刮奖状态
        findViewById<ScratchTicketView>(R.id.scratch_view_again).setScratchTicketViewIsWork(false)
        // 设置赢奖的画布为触摸警告（表示先刮上面的画布）
        findViewById<ScratchTicketView>(R.id.scratch_view_again).setOnTouchEvent {
            scratchTicketAgainToast()
        }
        // 设置中奖与否的画布为无法刮奖状态
        findViewById<ScratchTicketView>(R.id.scratch_view).setScratchTicketViewIsWork(false)
        // 设置中奖与否的画布为触摸警告（等待已有信息载入）
        findViewById<ScratchTicketView>(R.id.scratch_view).setOnTouchEvent {
            checkIsReady()
        }

        // Runs after the touch handlers are set and must come before the id check below, because
        // until injection ticketId still holds -1.
        ARouter.getInstance().inject(this)
        if (ticketId == -1L) {
            Toast.makeText(this, "参数错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        loadTicket()
    }

    @SuppressLint("SetTextI18n")
    private fun loadTicket() {
        // Can run more than once per screen, since checkIsReady calls it again while the reward
        // text is empty; each successful run registers both over-callbacks again.
        UserManager.fetchScratchTicketForeknow(ticketId.toInt()) { rsp ->
            if (rsp.isSuccess && rsp.busParam != null) {
                // Only a successful fetch with a busParam resets updateTime and unlocks the top
                // layer; otherwise both layers stay locked.
                updateTime = 0
                findViewById<ScratchTicketView>(R.id.scratch_view).setScratchTicketViewIsWork(true)

                rsp.busParam!!.run {
                    runOnUiThread {
                        // Type 0 shows a whole number of 猫粮 (12.5 becomes 12), type 1 shows cash
                        // with its decimals, and type 2 shows a whole number of withdrawal
                        // tickets; any other type leaves the text empty, which checkIsReady then
                        // reads as not loaded.
                        when (rewardType) {
                            0 -> findViewById<TextView>(R.id.tv_scratch_item_type).text =
                                "即可获得${rewardAmount.toInt()}猫粮"

                            1 -> findViewById<TextView>(R.id.tv_scratch_item_type).text =
                                "即可获得现金${rewardAmount}元"

                            2 -> findViewById<TextView>(R.id.tv_scratch_item_type).text =
                                "即可获得提现券${rewardAmount.toInt()}张"

                            else -> {

                            }
                        }

                        // The grid is drawn from the prefetched isAward before anything is
                        // scratched.
                        rollScratchItems(isAward)
                    }

                    // 认真刮奖后的回调
                    findViewById<ScratchTicketView>(R.id.scratch_view).setOnOverCallback {
                        // 设置能刮奖
                        findViewById<ScratchTicketView>(R.id.scratch_view_again)
                            .setScratchTicketViewIsWork(true)
                        mock("open_scratch_ticket")
                        // isAward and winningCode come from the prefetched result captured when
                        // this callback was set, not from a new request.
                        openTicket(isAward, winningCode)
                    }

                    // 再刮一次的画布刮完后的回调
                    findViewById<ScratchTicketView>(R.id.scratch_view_again).setOnOverCallback {
                        // 调用接口
                        mock("open_scratch_ticket_again")
                        // The repeat open passes 1 and an empty code, where openTicket passes 0
                        // and a code. Only a successful, rewarded type-0 answer changes the UI: it
                        // writes the whole amount into the second label and toasts it. Any other
                        // answer, including a null busParam, is ignored.
                        UserManager.openScratchTicket(ticketId.toInt(), 1, "") {
                            it.busParam?.let { rewardInfo ->
                                if (it.isSuccess && rewardInfo.run { isReward } && rewardInfo.run { rewardType } == 0) {
                                    runOnUiThread {
                                        findViewById<TextView>(R.id.tv_scratch_ticket_again).text =
                                            "${rewardInfo.rewardAmount.toLong()}猫粮"
                                        Toast.makeText(
                                            this@ScratchTicketDetailActivity,
                                            "恭喜获得${rewardInfo.rewardAmount.toLong()}猫粮",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openTicket(isAward: Boolean, winningCode: String?) {
        // A win sends its winningCode; a loss, or a win without a code, sends "losing_lottery".
        val code =
            if (isAward && winningCode != null) winningCode else "losing_lottery"
        // Nothing is shown when busParam is null or the call fails; a success without a reward
        // shows the miss toast.
        UserManager.openScratchTicket(ticketId.toInt(), 0, code) {
            it.busParam?.let { rewardInfo ->
                if (it.isSuccess) {
                    if (rewardInfo.run { isReward }) {
                        // Amounts for types 0 and 2 are cut to whole numbers before they are
                        // shown; a type outside 0 to 2 shows no dialog.
                        when (rewardInfo.run { rewardType }) {
                            0 -> ScratchTicketDialogs.showGoldCoinRewardDialog(
                                this,
                                "${rewardInfo.rewardAmount.toInt()}"
                            )

                            // The cash amount keeps its full decimal value here, matching the
                            // preview text at the cash branch above.
                            1 -> ScratchTicketDialogs.showRewardDialog(
                                this,
                                "${rewardInfo.rewardAmount}"
                            )

                            2 -> ScratchTicketDialogs.showWithdrawTicketRewardDialog(
                                this,
                                "${rewardInfo.rewardAmount.toInt()}"
                            )
                        }
                    } else {
                        Toast.makeText(this, "很抱歉，您未中奖", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    @Debounce(3000L)
    private fun scratchTicketAgainToast() {
        Toast.makeText(this@ScratchTicketDetailActivity, "请先刮上面", Toast.LENGTH_SHORT).show()
    }

    @Debounce(1000L)
    private fun checkIsReady() {
        // An empty reward label is the only readiness test. It stays empty until a fetch succeeds
        // with type 0, 1 or 2, so touching the top layer before then shows a wait toast and starts
        // another fetch.
        if (findViewById<TextView>(R.id.tv_scratch_item_type).text.isEmpty()) {
            Toast.makeText(this@ScratchTicketDetailActivity, "请稍等", Toast.LENGTH_SHORT).show()
            loadTicket()
        }
    }

    /**
     * Picks one icon and a target count wc from 1 to 4 and shows both. The grid then holds that
     * icon exactly wc times on a win and fewer times on a loss.
     */
    private fun rollScratchItems(isAward: Boolean) {
        val randomWinningIconTemp =
            items[(0 until items.size).random()].source

        setWinningIcon(randomWinningIconTemp!!)
        val wc = (1..4).random()
        setWinningCount(wc)
        // 奖励数量
        if (isAward) {
            fillGrid(wc, randomWinningIconTemp)
        } else {
            // A loss uses a smaller count: wc 3 gives 1 or 2 matches, and wc 1 gives 0, so a
            // losing grid never reaches the shown target.
            fillGrid(if (wc != 1) (1 until wc).random() else 0, randomWinningIconTemp)
        }
    }

    /**
     * Always builds nine cells: winningCount copies of the icon plus 9 - winningCount others, so
     * winningCount must lie within 0 to 9; rollScratchItems passes at most 4.
     */
    private fun fillGrid(winningCount: Int, randomWinningIcon: Int) {
        val lsImageId = arrayListOf<GridViewItem>()
        repeat(winningCount) {
            lsImageId.add(GridViewItem(randomWinningIcon, null))
        }
        repeat(9 - winningCount) {
            var s: Int?
            do {
                // Draws again until the pick differs from the winning icon, so that icon appears
                // exactly winningCount times; filler icons may repeat among themselves.
                s = items[(0 until items.size).random()].source
            } while (s == randomWinningIcon)
            lsImageId.add(GridViewItem(s, null))
        }
        // Shuffling moves the matches to random cells, and each load replaces the grid's adapter
        // with a new one.
        lsImageId.shuffle()
        findViewById<GridView>(R.id.scratch_item_grid_view).apply {
            adapter = ScratchTicketGridViewAdapter(this@ScratchTicketDetailActivity, lsImageId)
        }
    }

    private fun setWinningIcon(iconId: Int) {
        findViewById<ImageView>(R.id.scratch_winning_icon).setImageResource(iconId)
    }

    @SuppressLint("SetTextI18n")
    private fun setWinningCount(count: Int) {
        // Shows the target count, e.g. 刮到3个 when wc is 3.
        findViewById<TextView>(R.id.tv_winningCount).text = "刮到${count}个"
    }

    /**
     * The layout must provide every view id this class looks up, including both ScratchTicketView
     * layers and the grid.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_scratch_ticket_detail
    }
}
