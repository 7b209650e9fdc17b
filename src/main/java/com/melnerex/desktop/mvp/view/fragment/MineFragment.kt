/*
 * Drives the profile tab: it shows balances, earnings, storage counts, recent messages and sign-in
 * state, and sends taps to other screens. initView creates and attaches a MinePresenter, wires the
 * fixed click targets and the generated menu grid to this fragment, and sets up the banner.
 * onSupportVisible then redraws from cached view-model values and starts a throttled batch of
 * presenter loads. Updates arrive through onChanged, which picks a bind helper by the data type.
 * Every tap goes through onClick, which looks the view id up in clickActions and in the menu items
 * whose ids renderMenu assigned.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.abase.util.AbViewUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.selmedex.sdk.category.gaoead.JieTuAd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chaychan.viewlib.NumberRunningTextView
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.MineContract
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.mvp.model.enums.WallpaperTab
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter.UserAccountInfo
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter.UserInfo
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter.Counter
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter.MessageList
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter.SignInDialogData
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter.TodaySignIn
import com.melnerex.desktop.mvp.view.navigation.GridViewFactory
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.RewardDialogs
import cn.bingoogolapple.badgeview.BGABadgeFrameLayout
import com.melnerex.desktop.widget.BannerAdView
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.doOnCallback
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.screenWidth
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.fragment_mine.*
import java.util.concurrent.TimeUnit

class MineFragment : BaseMvpFragment<MinePresenter>(), MineContract.View {

    /**
     * Maps each layout view id to its tap handler. bindClickListeners sets this fragment as the
     * listener for every key, and onClick looks the tapped id up here. The lambdas run only when
     * tapped, so they can use mPresenter even though initView assigns it after construction.
     */
    private val clickActions: Map<Int, () -> Unit> = mapOf(
        R.id.ll_important_msg to { onImportantMsgClick() },
        R.id.ll_immediately_check to { onImportantMsgClick() },
        R.id.iv_set to { openSetting() },
        R.id.fl_my_works to { openMyWorks() },
        R.id.fl_local_wallpaper to { openLocalWallpaper() },
        R.id.fl_my_favorite to { openMyCollections() },
        R.id.ll_faq to { openFaq() },
        R.id.ll_about_us to { openAboutUs() },
        R.id.ll_tutorial to { openTutorial() },
        R.id.ll_feedback to { openFeedback() },
        R.id.ll_contact to { openContact() },
        R.id.fl_sign_in to { getSignInCallback() },
        R.id.ll_modify_container to { openEditProfile() },
        R.id.fl_withdraw to { openWithdraw() },
        R.id.fl_exchange to { onExchangeClick() },
        R.id.img_btn_check_all_msg to { openMessageBox() },
        R.id.tv_user_agreement to { openUserAgreement() },
        R.id.tv_privacy_agreement to { openPrivacyAgreement() },
        R.id.ll_invite_code to {
            // The copy happens only when the view model already holds user info. The value is read
            // again inside, and ClipData gets a null label.
            mPresenter.homeViewModel.userInfo.value?.let {
                val clipboard: ClipboardManager =
                    ActivityStackManager.getApplicationContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText(null, mPresenter.homeViewModel.userInfo.value!!.invitationCode)
                clipboard.setPrimaryClip(clip)

                toast("您的邀请码已复制到剪切板")
            }
        }
    )

    /**
     * Set once the avatar request has been made and never reset. Later user info updates on this
     * fragment instance therefore skip the avatar load.
     */
    private var headerIconLoaded = false

    /**
     * Created in setupHeaderViews and null before it runs, hence the safe calls in the lifecycle
     * hooks that resume, pause and hide it.
     */
    private var bannerAdView: BannerAdView? = null

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        AppUtils.instance.bindBottomTabHeight(view)
        mPresenter = MinePresenter()
        mPresenter.attachView(this)
        // Presenter creation and attachment come first because later steps reach mPresenter. Click
        // binding must run before setupHeaderViews: setOnClickListener makes a view clickable, and
        // setupHeaderViews may need to clear that flag again.
        this.bindClickListeners()
        this.setupHeaderViews()
        this.initEmptyHook()
        // With ads off, ll_container keeps its layout space but is invisible, while the tutorial
        // entry is removed entirely.
        if (!AdControl.isEnabled()) {
            ll_container.visibility = View.INVISIBLE
            ll_tutorial.visibility = View.GONE
        }
    }

    /**
     * Redraws from values already cached in the shared home view model and requests nothing;
     * absent values are skipped. Runs on every visible event and on every login_refresh_mine bus
     * event.
     */
    fun refreshUserInfo() {
        mPresenter.homeViewModel.userInfo.value?.let { bindUserInfo(it) }
        mPresenter.homeViewModel.userAccountInfo.value?.let { bindBalances(it) }
        mPresenter.homeViewModel.userAccountInfo.value?.let { bindEarnings(it) }
    }

    private fun bindUserInfo(userInfo: UserInfo) {
        userInfo.headerImg?.let {
            // Skips only the avatar load when a header image is present and already loaded; the
            // nickname and invitation code are still set below.
            if (headerIconLoaded) return@let
            Glide.with(this)
                .load(it)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontTransform()
                        .dontAnimate()
                        .placeholder(R.drawable.icon_header)
                        .error(R.drawable.icon_header))
                .into(icon_header)
            headerIconLoaded = true
        }

        userInfo.nickname?.let { tv_header_name.text = it }
        userInfo.invitationCode?.let { tv_invitation_code.text = it }
    }

    private fun bindEarnings(accountInfo: UserAccountInfo) {
        // Every account update hides the three storage entries and shows the three earning
        // entries. Once account info has arrived, the storage counters set in onChanged are no
        // longer visible.
        requireView().findViewById<View>(R.id.fl_my_works).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_local_wallpaper).visibility = View.GONE
        requireView().findViewById<View>(R.id.fl_my_favorite).visibility = View.GONE
        
        requireView().findViewById<View>(R.id.fl_game_earn).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.fl_read_earn).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.fl_invitation_earn).visibility = View.VISIBLE

        // Each earning is written with two decimals, so 1.5 becomes 1.50, and is handed to the
        // running-number view as text.
        requireView().findViewById<NumberRunningTextView>(R.id.tv_game_earn).setContent(String.format("%.2f", accountInfo.gameEarn))
        requireView().findViewById<NumberRunningTextView>(R.id.tv_read_earn).setContent(String.format("%.2f", accountInfo.readEarn))
        requireView().findViewById<NumberRunningTextView>(R.id.tv_invitation_earn).setContent(String.format("%.2f", accountInfo.invitationEarn))
    }

    private fun bindBalances(accountInfo: UserAccountInfo) {
        // An all-zero account counts as no data, and the views keep what they showed before, such
        // as the layout defaults on first load. If any single field is non-zero, all three are
        // rendered.
        if (accountInfo.cashBalance == 0.0 && accountInfo.goldCoinBalance == 0L && accountInfo.accumulatedEarnings == 0.0) return
        tv_cash_balance.setContent(String.format("%.2f", accountInfo.cashBalance))
        // Gold is a whole number written without decimals; onExchangeClick later parses this text
        // back into an Int.
        tv_gold_balance.setContent("${accountInfo.goldCoinBalance}")
        tv_accumulated_earnings.setContent("%.2f".format(accountInfo.accumulatedEarnings))
    }

    @SuppressLint("SetTextI18n")
    override fun onChanged(data: Any) {
        // Updates that arrive while the fragment is hidden are dropped, not queued;
        // onSupportVisible redraws and refetches when the fragment shows again.
        if (isHidden) return
        when (data) {
            is Counter -> {
                // Only the three storage tabs have counters here; any other tab value is ignored.
                when (data.type) {
                    WallpaperTab.MyWorks -> requireView().findViewById<TextView>(R.id.tv_my_works).text =
                        data.count.toString()
                    WallpaperTab.LocalWallpaper -> requireView().findViewById<TextView>(R.id.tv_local_wallpaper).text =
                        data.count.toString()
                    WallpaperTab.MyCollections -> requireView().findViewById<TextView>(R.id.tv_my_collection).text =
                        data.count.toString()
                    else -> {
                    }
                }
            }
            is UserInfo -> {
                bindUserInfo(data)
            }
            is UserAccountInfo -> {
                // One account object feeds both the balance panel and the earnings panel.
                bindBalances(data)
                bindEarnings(data)
            }
            is MessageList -> {
                val it = data.messages
                // An empty list hides the whole message box. Otherwise all three slots and their
                // badges are reset first, so a slot from a longer earlier list does not stay
                // visible, and the loop below reopens one slot per message.
                if (0 == it.size) {
                    requireView().findViewById<LinearLayout>(R.id.ll_msg_box_container).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_msg_box_container).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_msg_1).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fl_msg_2).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fl_msg_3).visibility = View.GONE
                    requireView().findViewById<BGABadgeFrameLayout>(R.id.fl_bga_1).hiddenBadge()
                    requireView().findViewById<BGABadgeFrameLayout>(R.id.fl_bga_2).hiddenBadge()
                    requireView().findViewById<BGABadgeFrameLayout>(R.id.fl_bga_3).hiddenBadge()
                }

                // Only the first three messages are shown, since indexes beyond 2 match no branch.
                // An unread message gets a dot badge plus the unread label; a read one gets only
                // the read label.
                it.forEachIndexed { index, messageDto ->
                    when (index) {
                        0 -> {
                            requireView().findViewById<FrameLayout>(R.id.fl_msg_1).visibility = View.VISIBLE
                            messageDto.messageContent?.let {
                                requireView().findViewById<TextView>(R.id.tv_msg_title_1).text = it
                            }
                            if (!messageDto.haveRead) {
                                requireView().findViewById<BGABadgeFrameLayout>(R.id.fl_bga_1).showCirclePointBadge()
                                requireView().findViewById<TextView>(R.id.tv_read_state_1).text = "未读"
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_read_state_1).text = "已读"
                            }
                        }
                        1 -> {
                            requireView().findViewById<FrameLayout>(R.id.fl_msg_2).visibility = View.VISIBLE
                            messageDto.messageContent?.let {
                                requireView().findViewById<TextView>(R.id.tv_msg_title_2).text = it
                            }
                            if (!messageDto.haveRead) {
                                requireView().findViewById<BGABadgeFrameLayout>(R.id.fl_bga_2).showCirclePointBadge()
                                requireView().findViewById<TextView>(R.id.tv_read_state_2).text = "未读"
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_read_state_2).text = "已读"
                            }
                        }
                        2 -> {
                            requireView().findViewById<FrameLayout>(R.id.fl_msg_3).visibility = View.VISIBLE
                            messageDto.messageContent?.let {
                                requireView().findViewById<TextView>(R.id.tv_msg_title_3).text = it
                            }
                            if (!messageDto.haveRead) {
                                requireView().findViewById<BGABadgeFrameLayout>(R.id.fl_bga_3).showCirclePointBadge()
                                requireView().findViewById<TextView>(R.id.tv_read_state_3).text = "未读"
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_read_state_3).text = "已读"
                            }
                        }
                    }
                }
            }
            is TodaySignIn -> {
                // INVISIBLE rather than GONE keeps the sign-in button's space in the layout after
                // today's sign-in.
                if (data.isSignIn) {
                    requireView().findViewById<FrameLayout>(R.id.fl_sign_in).visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fl_sign_in).visibility = View.VISIBLE
                }
            }
            is SignInDialogData -> {
                RewardDialogs.instance.showDoubleSignInDialog(data.gold)
            }
            is GetH5AdRsp -> {
                // Only the title is shown here. A tap on this line goes through
                // onImportantMsgClick, which reads importantMsg from the mine view model.
                requireView().findViewById<TextView>(R.id.tv_important_msg_title).text = data.adTitle
            }
        }
    }

    /**
     * Both lookups run on every tap: fixed layout ids go through clickActions, and grid items go
     * through the ids renderMenu stored on menuItems. An id found in neither does nothing.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        clickActions[view.id]?.invoke()
        menuItems.find { it.id == view.id }?.callback?.invoke()
    }

    private fun bindClickListeners() {
        // Ids missing from the inflated layout are skipped without error because the lookup is
        // null-safe.
        clickActions.forEach { (id, _) ->
            view?.findViewById<View>(id)?.setOnClickListener(this)
        }
        // The observer is bound to this fragment's lifecycle. It ignores the Boolean payload and
        // redraws from cached values on each event.
        LiveEventBus.get().with("login_refresh_mine", Boolean::class.java)
            .observe(this, Observer<Boolean> { refreshUserInfo() })
    }

    @SuppressLint("SetTextI18n")
    private fun setupHeaderViews() {
        // This is the first access to menuItems, so it triggers their lazy creation.
        renderMenu(menuItems)
        tv_sign_label.text = "签到领${resources.getString(R.string.coin_name)}"
        tv_coin_balance_name?.text = "${resources.getString(R.string.coin_name)}余额"
        // The banner is attached to the top activity, not necessarily this fragment's host, and is
        // given half the screen width and the full screen width, both converted to dp.
        bannerAdView = BannerAdView(
            ActivityStackManager.getTopActivity()!!, mine_fl_banner,
            AdveringSpaceName.MinePageBanner,
            AbViewUtil.px2dp(ActivityStackManager.getApplicationContext(), screenWidth) / 2,
            AbViewUtil.px2dp(activity, screenWidth)
        )
        bannerAdView!!.loadH5Ads()

        // Clearing isClickable here stops a tap on the exchange entry from reaching onClick. If
        // there is no global setting, exchange stays enabled.
        UserManager.instance.appGlobalSetting?.let { dto ->
            dto.entryControlItemSetting?.let {
                if (!it.goldExchangeIsAllow) {
                    fl_exchange.isClickable = false
                    iv_exchange.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Lays items out four per row. For example, 6 items give 2 rows of 4 columns, with index 5 at
     * row 1, column 1; 3 items give one row of 3 columns. A multiple of four, such as 8, still
     * yields rowCount 3.
     */
    private fun renderMenu(items: Array<GridViewFactory.GridBean>) {
        mine_grid_layout.removeAllViews()
        if (items.size < 4) {
            mine_grid_layout.rowCount = 1
            mine_grid_layout.columnCount = items.size
        } else {
            mine_grid_layout.rowCount = items.size / 4 + 1
            mine_grid_layout.columnCount = 4
        }
        var itemNumber = 0
        for (index in items.indices) {
            val item = items[index]
            val row = index / mine_grid_layout.columnCount
            val column = index - mine_grid_layout.columnCount * row
            itemNumber++
            val itemView = GridViewFactory.createImageResourceItem(
                activity!!, mine_grid_layout, item.name, item.source, row, column,
                5f, 10f, 41f, 41f, 8f, "#333333", 12f
            )
            itemView.setOnClickListener(this)
            // Each item's id is resolved by name, grid_layout_item1 for the first and so on;
            // getIdentifier returns 0 when no such id resource exists. Storing the id back into
            // the bean is what lets onClick find the item's callback.
            itemView.id = resources.getIdentifier("grid_layout_item$itemNumber", "id", activity!!.packageName)
            item.id = itemView.id
        }
    }

    /**
     * Each return to visibility resumes the banner, requests fresh data (throttled to once per 5
     * s), and at once redraws the cached user and account values.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        bannerAdView?.resumeBanner()
        fetchMineData()
        refreshUserInfo()
    }

    private var lastRefreshTime = 0L // 记录上次刷新的时间
    fun fetchMineData(force: Boolean = false) {
        // 非强制刷新时，5 秒内不重复请求
        if (!force && System.currentTimeMillis() - lastRefreshTime < 5000) {
            return
        }

        // zipWith waits for one item from each of the four loads and combines them with logical
        // AND. If no combined item arrives within 5 seconds, the fallback emits false. The chain
        // is bound to the fragment's lifecycle, and the empty callback ignores the combined
        // result.
        mPresenter.loadAccountInfo()
            .zipWith(mPresenter.loadMessages(), BiFunction { user: Boolean, message: Boolean -> user && message })
            .zipWith(mPresenter.checkSignIn(), BiFunction { a: Boolean, b: Boolean -> a && b })
            .zipWith(mPresenter.loadH5Ad(), BiFunction { a: Boolean, b: Boolean -> a && b })
            .timeout(5, TimeUnit.SECONDS, Observable.just(false))
            .bindToLifecycle(this)
            .doOnCallback { }

        // These calls do not wait for the zipped loads. Posting 0 clears the shared unread count
        // on every fetch. The timestamp is set when the requests start, so even a failed or
        // timed-out batch blocks non-forced calls for the next 5 seconds.
        mPresenter.refreshCounters()
        mPresenter.homeViewModel.unreadCount.postValue(0)
        lastRefreshTime = System.currentTimeMillis() // 更新上次刷新的时间
    }

    override fun onPause() {
        super.onPause()
        bannerAdView?.pauseBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAdView?.hideAfterDelay()
    }

    private val menuItems: Array<GridViewFactory.GridBean> by lazy(MineFragmentMenuProvider(this))

    private fun onImportantMsgClick() {
        mPresenter.mineViewModel.importantMsg.value?.let {
            // The web view opens only for the H5 popup type with a URL that begins with http,
            // which also covers https. Any other type or URL, or a missing important message,
            // opens the message box.
            if (it.linkCategory == PopupWindowType.ProupH5 && it.adUrl?.startsWith("http") == true) {
                ARouter.getInstance()
                    .build("/view/activity/tbs_general_web_view")
                    .withString("url", it.adUrl)
                    .withString("title", it.adTitle)
                    .navigation()
            } else {
                openMessageBox()
            }
        } ?: openMessageBox()
    }

    private fun openMessageBox() {
        mock("mine_check_all_msg")
        ARouter.getInstance().build("/view/activity/message_box").navigation()
    }

    @SuppressLint("SetTextI18n")
    private fun showCoinShortage() {
        toast("剩余${resources.getString(R.string.coin_name)}不足，无法兑换")
    }

    @SuppressLint("SetTextI18n")
    private fun exchangeCoins(count: Int, rate: Int) {
        // The amount sent is count * rate coins, which onExchangeClick keeps at or below the
        // displayed gold balance. Only when the callback reports success are account info reloaded
        // and the dialog built.
        UserManager.instance.changeGoldToRmb(count * rate, this.createCallback {
            if (it) {
                mPresenter.loadAccountInfo()
                val fullWidth = AbViewUtil.dip2px(activity, 330f)
                val builder: AlertDialog = AlertDialog.Builder(activity!!, R.style.transparent_dialog)
                    .create()
                val view: View? = LayoutInflater.from(context).inflate(R.layout.dialog_ad_award_detail, null)
                view?.findViewById<TextView>(R.id.award_title)?.text =
                    "+${((count) * rate).toFloat() / rate / 10}元"
                view?.findViewById<TextView>(R.id.award_title)?.setTextColor(
                    ContextCompat.getColor(activity!!, R.color.subjectColor)
                )
                view?.findViewById<TextView>(R.id.tv1)?.text = ""
                view?.findViewById<TextView>(R.id.tv1)?.setTextColor(
                    ContextCompat.getColor(activity!!, R.color.text_color)
                )
                view?.findViewById<TextView>(R.id.coins_sum)?.text =
                    "${rate * count}${resources.getString(R.string.coin_name)}"
                view?.findViewById<TextView>(R.id.tv2)?.text = "兑换成功"
                view?.findViewById<TextView>(R.id.tv2)?.setTextColor(
                    ContextCompat.getColor(activity!!, R.color.text_color)
                )
                builder.setCanceledOnTouchOutside(true)
                builder.setView(view)
                builder.show()
                // The dialog is 330 dp wide, converted to pixels, and its height wraps the
                // content.
                builder.window!!.setLayout(fullWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                    builder.cancel()
                    // The forced fetch requests the new balance despite the 5-second throttle.
                    fetchMineData(true)
                }
                view?.findViewById<TextView>(R.id.tv_look)?.setOnClickListener {
                    builder.cancel()
                    openBalanceRecord()
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun onExchangeClick() {
        mock("mine_exchange")
        // The gold balance is read from the number on screen, not from the account model, so the
        // view must hold plain digits, as bindBalances writes them.
        val userGold = requireView().findViewById<NumberRunningTextView>(R.id.tv_gold_balance).text.toString().toInt()
        val dto = UserManager.instance.appGlobalSetting!!
        // For example, goldToRmb 10000 gives rate 1000. A balance of 3500 then exchanges 3500 /
        // 1000 = 3 units, that is 3000 coins, and the other 500 stay. A balance below rate shows
        // the shortage toast instead.
        val rate = dto.appSetting.goldToRmb / 10
        if (userGold < rate) {
            showCoinShortage()
        } else {
            exchangeCoins(userGold / rate, rate)
        }
    }

    private fun openWithdraw() {
        ARouter.getInstance().build("/view/activity/withdraw").navigation()
    }

    fun openWithdrawRecord() {
        mock("mine_withdraw_record")
        ARouter.getInstance().build("/view/activity/withdraw_record").navigation()
    }

    fun openBalanceRecord() {
        mock("mine_balance_record")
        ARouter.getInstance().build("/view/activity/balance_record").navigation()
    }

    fun openCollection() {
        ARouter.getInstance().build("/view/activity/collection").navigation()
    }

    private fun openEditProfile() {
        mock("mine_edit_profile")
        ARouter.getInstance().build("/view/activity/edit_profile").navigation()
    }

    @Debounce(800)
    private fun getSignInCallback() {
        mock("mine_sign_in")
        // The false flag is passed straight to UserManager.signIn. The result goes to a
        // SignInClickListener built for this fragment and wrapped by createCallback.
        UserManager.instance.signIn(
            false,
            this.createCallback(SignInClickListener(this))
        )
    }

    private fun openSetting() {
        ARouter.getInstance().build("/view/activity/setting").navigation()
    }

    /**
     * The three storage entries open the same route and differ only in the storage_type extra,
     * which carries the WallpaperTab value.
     */
    private fun openMyWorks() {
        ARouter.getInstance()
            .build("/view/activity/storage")
            .withInt("storage_type", WallpaperTab.MyWorks.value)
            .navigation()
    }

    private fun openLocalWallpaper() {
        ARouter.getInstance()
            .build("/view/activity/storage")
            .withInt("storage_type", WallpaperTab.LocalWallpaper.value)
            .navigation()
    }

    fun openCmGame() {
        ARouter.getInstance().build("/view/activity/cm_game").navigation()
    }

    fun openDownloadToEarn() {
        // Nothing happens while the user id is 0. Otherwise the SDK object is built with the app
        // key string resource, the user id as text and the device's unique id.
        if (UserManager.instance.userId != 0L) {
            JieTuAd(
                requireActivity(), null, getString(R.string.xian_yu_app_key),
                UserManager.instance.userId.toString(), null, false, AppUtils.instance.getUniqueId(ActivityStackManager.getApplicationContext())
            )
        }
    }

    private fun openMyCollections() {
        ARouter.getInstance()
            .build("/view/activity/storage")
            .withInt("storage_type", WallpaperTab.MyCollections.value)
            .navigation()
    }

    private fun openFaq() {
        mock("mine_fag")
        AppUtils.instance.openStaticPage(HelpDocType.Faq)
    }

    private fun openAboutUs() {
        mock("mine_about_us")
        AppUtils.instance.openStaticPage(HelpDocType.AboutUs)
    }

    private fun openTutorial() {
        mock("mine_tutorial")
        AppUtils.instance.openStaticPage(HelpDocType.Tutorial)
    }

    private fun openFeedback() {
        mock("mine_feedback")
        ARouter.getInstance().build("/view/activity/feed_back").navigation()
    }

    private fun openContact() {
        mock("mine_contact")
        AppUtils.instance.joinQqGroup(activity!!)
    }

    private fun openUserAgreement() {
        AppUtils.instance.openStaticPage(HelpDocType.UserAgreement)
    }

    private fun openPrivacyAgreement() {
        AppUtils.instance.openStaticPage(HelpDocType.PrivacyAgreement)
    }

    private fun initEmptyHook() {}
}
