/*
 * Hosts the app's bottom tab bar and the page behind each tab, and handles the dialogs, event-bus
 * messages and key presses that belong to the home screen. The tab list comes from the cached
 * global setting. Only entries whose idName has an icon pair in tabIconMap become bar items, and
 * they are sorted by sortIndex. Three lists are derived from that setting: the bar items, the
 * name-to-position map tabIndexMap, and the page list tabInfos. They must line up position by
 * position, because onSelected uses the bar's index to look up tabInfos. initView registers
 * callbacks, observers and pages, and then selects the default tab computed at construction.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.draralio.sdk.ui.configs.YLUIConfig
import com.draralio.sdk.ui.configs.callback.LikeCallback
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowShow
import com.melnerex.apiclient.apis.collies.models.rsp.BottomTabItemBean
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AppUpdater
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.ad.PopupWindowManager
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.settings.AppSettings
import com.melnerex.desktop.module.channel.ChannelFragment
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.module.utils.ActivityFloatLinker
import com.melnerex.desktop.module.utils.RecyclerButtonLinker
import com.melnerex.desktop.module.utils.TaskFloatLinker
import com.melnerex.desktop.mvp.contract.activity.HomeContract
import com.melnerex.desktop.mvp.model.enums.PageType
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.view.fragment.CmGameListFragment
import com.melnerex.desktop.mvp.view.fragment.GameChannelFragment
import com.melnerex.desktop.mvp.view.fragment.InvitedToEarnFragment
import com.melnerex.desktop.mvp.view.fragment.MineFragment
import com.melnerex.desktop.mvp.view.fragment.NovelToEarnFragment
import com.melnerex.desktop.mvp.view.fragment.PureMineFragment
import com.melnerex.desktop.mvp.view.fragment.ScratchTicketFragment
import com.melnerex.desktop.mvp.view.fragment.TaskCenterFragment
import com.melnerex.desktop.mvp.view.fragment.TbsGeneralWebViewFragment
import com.melnerex.desktop.mvp.view.fragment.WallpaperCombinerFragment
import com.melnerex.desktop.mvp.view.fragment.WallpaperTypePagerFragment
import com.melnerex.desktop.mvp.view.fragment.WatchVideoToEarnFragment
import com.melnerex.desktop.mvp.view.fragment.XianWanGameListFragment
import com.melnerex.desktop.mvp.view.navigation.TabBarController
import com.melnerex.desktop.utils.RewardDialogs
import com.melnerex.desktop.utils.ShareRecorder
import com.melnerex.universal.base.BaseFragment
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.mock
import kotlinx.android.synthetic.main.activity_home.navigation

@Route(path = "/view/activity/home")
class HomeActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

    @JvmField
    @Autowired(name = "from")
    var from: String = ""

    @JvmField
    @Autowired(name = "pushType")
    var pushType: String = ""

    @JvmField
    @Autowired(name = "pushJump")
    var pushJump: String = ""

    @JvmField
    @Autowired(name = "pushOther")
    var pushOther: String = ""

    /**
     * Read through the NoNullSp delegate under the key CLICK_WELCOME_PACKET, with 0L as the
     * default. In initView, 0 means the welcome packet has never been clicked.
     */
    private val clickWelcomePacket: Long by NoNullSp({ "CLICK_WELCOME_PACKET" }, Long::class.javaObjectType, 0L)

    /**
     * 领取新手奖励标识
     */
    private val hasNewbieRewardSp: Long by NoNullSp({ "RECEIVE_NEWBIE_TASK_REWARD" }, Long::class.javaObjectType, 0L)

    /**
     * 用于根据 key 查询 对应 name 的红点index
     */
    private val tabIndexMap by lazy {
        // Lazy, but it is first computed during construction, because the selectedTabIndex
        // initializer calls computeDefaultTabIndex, which reads this map.
        return@lazy computeDefaultTabIndexMap()
    }

    /**
     * 当前选中的tab
     */
    private var selectedTabIndex = computeDefaultTabIndex()

    /**
     * True only while the xian_wan tab is the selected page. onSelected resets it on every
     * selection, and onKeyDown uses it to decide whether that page gets the key events first.
     */
    private var xianWanSelected = false

    /**
     * Each tab field holds the first entry in the cached bottom-tab list with that idName, or null
     * when the server sent no such tab. buildTabInfos adds a page only for the fields that are
     * non-null.
     */
    private var homeTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "home" }
    private var findTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "find" }
    private var classifyTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "classify" }
    private var mineTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "mine" }
    private var pureMineTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "pure_mine" }
    private var newsTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "news" }
    private var draralioTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "draralio" }
    private var gameTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "game" }
    private var controlTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "control" }
    private var invitedToEarnTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "invited_to_earn" }
    private var taskCenterTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "task_center" }
    private var xianWanTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "xian_wan" }
    private var baoquGameTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "baoqu_game" }
    private var novelToEarnTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "novel_to_earn" }
    private var scratchTicketTab: BottomTabItemBean? = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "scratch_ticket" }

    private val tabInfos: List<BottomTabInfo> by lazy {
        // The bar is built first: with no usable tab it sets the default homeTab that the pages
        // must match.
        navigationHelper
        // Pages are created here on first use, which is loadTabFragments in initView. The bar must
        // already exist at that point, because building it reads the navigation view.
        return@lazy buildTabInfos()
    }

    /**
     * 显示的tab
     */
    private val navigationHelper: TabBarController by lazy {
        // Built once, on first access, from the navigation view in the activity's layout, so the
        // layout must already be inflated when this is first read.
        return@lazy buildNavigationHelper()
    }

    /**
     * 新闻引导显示的时间
     */
    private val newsGuideShow: Long by NoNullSp({ "NEWS_GUIDE_SHOW" }, Long::class.javaObjectType, 0L)

    /**
     * 调用此方法初始化 navigationHelper, 采用精简方式, 只选择请求接口里返回的底部栏存在的tab
     * @return navigationHelper
     */
    private fun buildNavigationHelper(): TabBarController {
        // The same list object held by the cached setting is used, so the in-place sort below also
        // reorders it for every later reader.
        val bottomTabItems = GlobalSettingStore.cachedSetting?.bottomTabItems

        if (bottomTabItems != null && bottomTabItems.size > 1) {
            // Example: home(sortIndex 2), news(0) and an idName with no icon (1) sort to news,
            // unknown, home. The loop below skips unknown, so the bar becomes news at 0 and home
            // at 1.
            bottomTabItems.sortBy { it.sortIndex }
        }
        val list = mutableListOf<TabBarController.TabItemBean>()
        bottomTabItems?.forEach {
            // Only names with a "_checked" icon become bar items. The "_uncheck" lookup throws
            // IllegalStateException if that half of the pair is missing, and every name in
            // tabIconMap has both halves.
            if (tabIconMap.containsKey("${it.idName}_checked")) {
                list.add(
                    TabBarController.TabItemBean(
                        tabIconMap["${it.idName}_uncheck"] ?: error(""),
                        tabIconMap["${it.idName}_checked"] ?: error(""),
                        it.showName
                    )
                )
            }
        }
        // With no usable entry, the bar gets one default item, and homeTab is replaced so that
        // buildTabInfos adds the matching WallpaperCombinerFragment at position 0. tabIndexMap
        // stays empty in this case, so the default index falls to 0.
        if (list.isEmpty()) {
            //防止 tabs 为空, 初始化默认 tab
            homeTab = BottomTabItemBean("home", "默认", 0)
            list.add(
                TabBarController.TabItemBean(
                    R.mipmap.icon_tab_index_uncheck,
                    R.mipmap.icon_tab_index_checked,
                    "默认"
                )
            )
        }
        // The activity itself is the first argument. The empty array is the last constructor
        // argument.
        return TabBarController(
            this,
            navigation,
            list,
            arrayOf()
        )
    }

    /**
     * 记录 tabName 与 index 的 Map, 用于更新红点
     * @return Map<String, Int>
     */
    private fun computeDefaultTabIndexMap(): Map<String, Int> {
        // This must filter and sort the same way as buildNavigationHelper so that each stored
        // index is the bar position of that name. For the example above, the map is news→0,
        // home→1.
        val defaultTabIndexMap = mutableMapOf<String, Int>()
        var list = mutableListOf<BottomTabItemBean>()
        GlobalSettingStore.cachedSetting?.bottomTabItems?.forEach {
            if (tabIconMap.containsKey("${it.idName}_checked")) {
                list.add(it)
            }
        }
        // Only the filtered copy is sorted here, and sortBy is stable, so entries with equal
        // sortIndex keep their order in the cached list, as they do in the bar.
        if (list.size > 1) {
            list.sortBy { it.sortIndex }
        }
        for ((index, value) in list.withIndex()) {
            defaultTabIndexMap[value.idName] = index
        }
        return defaultTabIndexMap
    }

    /**
     * 计算默认选中的 tab index
     * @return Int
     */
    private fun computeDefaultTabIndex(): Int {
        // The cached setting must be non-null by construction time. The !! throws
        // NullPointerException otherwise, because this runs from a field initializer.
        GlobalSettingStore.cachedSetting!!.let {
            val defaultIndexKey = it.defaultIndexKey
            // Priority is: the server's defaultIndexKey for a logged-in user, then task_center for
            // a logged-in user, then home, then 0. Example: with map {news:0, home:1,
            // task_center:2} and defaultIndexKey "news", a logged-in user gets 0 and a guest
            // (userId 0) gets 1.
            if (UserManager.userId != 0L && defaultIndexKey.isNullOrBlank().not() && tabIndexMap.containsKey(
                    defaultIndexKey
                )
            ) {
                return tabIndexMap[defaultIndexKey] ?: error("")
            }
            if (UserManager.userId != 0L && tabIndexMap.containsKey("task_center")) {
                return tabIndexMap.get("task_center") ?: error("")
            }
            if (tabIndexMap.containsKey("home")) {
                return tabIndexMap.get("home") ?: error("")
            }
        }
        // This is reached when no rule matched, including when tabIndexMap is empty, so the first
        // bar item is selected.
        return 0
    }

    /**
     * 有新闻 tab 时返回新手奖励标识, 否则返回当前时间
     */
    private fun newbieRewardTimeForNewsTab(): Long {
        val newsItem = GlobalSettingStore.cachedSetting?.bottomTabItems?.find { it.idName == "news" }
        // Without a news tab, the current time is returned. It is never 0, so the news-guide check
        // in initView then depends only on its other two conditions.
        return if (newsItem == null) System.currentTimeMillis() else hasNewbieRewardSp
    }

    companion object {
        /**
         * Keys are "<idName>_uncheck" and "<idName>_checked" for the 15 idNames with a tab field.
         * Several names share the same drawables, for example home and control, or game, xian_wan
         * and baoqu_game.
         */
        val tabIconMap by lazy {
            return@lazy mapOf<String, Int>(
                Pair("task_center_uncheck", R.mipmap.icon_tab_task_center_uncheck),
                Pair("task_center_checked", R.mipmap.icon_tab_task_center_checked),
                Pair("invited_to_earn_uncheck", R.mipmap.icon_tab_invited_to_earn_uncheck),
                Pair("invited_to_earn_checked", R.mipmap.icon_tab_invited_to_earn_checked),
                Pair("control_uncheck", R.mipmap.icon_tab_index_uncheck),
                Pair("control_checked", R.mipmap.icon_tab_index_checked),
                Pair("news_uncheck", R.mipmap.icon_tab_news_uncheck),
                Pair("news_checked", R.mipmap.icon_tab_news_checked),
                Pair("home_uncheck", R.mipmap.icon_tab_index_uncheck),
                Pair("home_checked", R.mipmap.icon_tab_index_checked),
                Pair("find_uncheck", R.mipmap.icon_tab_find_uncheck),
                Pair("find_checked", R.mipmap.icon_tab_find_checked),
                Pair("classify_uncheck", R.mipmap.icon_tab_class_uncheck),
                Pair("classify_checked", R.mipmap.icon_tab_class_checked),
                Pair("mine_uncheck", R.mipmap.icon_tab_mine_uncheck),
                Pair("mine_checked", R.mipmap.icon_tab_mine_checked),
                Pair("pure_mine_uncheck", R.mipmap.icon_tab_mine_uncheck),
                Pair("pure_mine_checked", R.mipmap.icon_tab_mine_checked),
                Pair("game_uncheck", R.mipmap.icon_tab_game_uncheck),
                Pair("game_checked", R.mipmap.icon_tab_game_checked),
                Pair("xian_wan_uncheck", R.mipmap.icon_tab_game_uncheck),
                Pair("xian_wan_checked", R.mipmap.icon_tab_game_checked),
                Pair("baoqu_game_uncheck", R.mipmap.icon_tab_game_uncheck),
                Pair("baoqu_game_checked", R.mipmap.icon_tab_game_checked),
                Pair("draralio_uncheck", R.mipmap.icon_tab_short_video_uncheck),
                Pair("draralio_checked", R.mipmap.icon_tab_short_video_checked),
                Pair("novel_to_earn_uncheck", R.mipmap.icon_tab_novel_to_earn_uncheck),
                Pair("novel_to_earn_checked", R.mipmap.icon_tab_novel_to_earn_checked),
                Pair("scratch_ticket_uncheck", R.mipmap.icon_tab_scratch_ticket_uncheck),
                Pair("scratch_ticket_checked", R.mipmap.icon_tab_scratch_ticket_checked)
            )
        }

        /**
         * Holds the wall-clock time at which HomeActivity's companion is initialized.
         */
        val startTime = System.currentTimeMillis()
    }

    /**
     * A fresh fragment is created for every tab present, and the list is then sorted by sortIndex
     * so its positions match the bar. A tab absent from the setting gets no page, just as it gets
     * no bar item.
     */
    private fun buildTabInfos(): List<BottomTabInfo> {
        val fragmentList = mutableListOf<BottomTabInfo>()
        homeTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, WallpaperCombinerFragment()))
        }

        findTab?.let {
            fragmentList.add(
                BottomTabInfo(
                    it.sortIndex,
                    it.idName,
                    WallpaperTypePagerFragment.WallpaperFindPagerFragment()
                )
            )
        }

        classifyTab?.let {
            fragmentList.add(
                BottomTabInfo(
                    it.sortIndex,
                    it.idName,
                    WallpaperTypePagerFragment.WallpaperClassifyPagerFragment()
                )
            )
        }

        mineTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, MineFragment()))
        }

        pureMineTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, PureMineFragment()))
        }

        newsTab?.let {
            fragmentList.add(
                BottomTabInfo(
                    it.sortIndex,
                    it.idName,
                    ChannelFragment.createChannelFragment(2)
                )
            )
        }

        draralioTab?.let {
            fragmentList.add(
                BottomTabInfo(
                    it.sortIndex,
                    it.idName,
                    WatchVideoToEarnFragment()
                )
            )
        }

        gameTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, GameChannelFragment()))
        }

        xianWanTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, XianWanGameListFragment()))
        }

        baoquGameTab?.let {
            //添加包趣游戏
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, CmGameListFragment()))
        }

        controlTab?.let {
            fragmentList.add(
                BottomTabInfo(
                    it.sortIndex,
                    it.idName,
                    TbsGeneralWebViewFragment("file:///android_asset/controller/index.html")
                )
            )
        }

        invitedToEarnTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, InvitedToEarnFragment()))
        }

        taskCenterTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, TaskCenterFragment()))
        }

        novelToEarnTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, NovelToEarnFragment()))
        }

        // Created on every call, but added only when a scratch_ticket tab exists. The is_activity
        // flag set to false is passed to the page through its arguments.
        val scratchTicketFragment = ScratchTicketFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_activity", false)
            }
        }
        scratchTicketTab?.let {
            fragmentList.add(BottomTabInfo(it.sortIndex, it.idName, scratchTicketFragment))
        }

        // Sorting by the stored sortIndex, not by the order of the blocks above, is what aligns
        // this list with tabIndexMap and the bar.
        return fragmentList.sortedBy { it.Index }
    }

    private fun registerLiveEventObservers() {
        // A tab idName posted on changeRadio switches the bar to that tab. An unknown name
        // re-selects the current tab instead, and a null value is ignored.
        LiveEventBus
            .get()
            .with("changeRadio", String::class.java)
            .observe(this, Observer { name: String? ->
                if (name == null) {
                    return@Observer
                }
                val index = tabIndexMap[name]
                if (index == null) {
                    navigationHelper.selectTab(selectedTabIndex)
                } else {
                    navigationHelper.selectTab(index)
                }
            })

        LiveEventBus
            .get()
            .with("refresh_current", Boolean::class.javaObjectType)
            .observe(this, Observer {

            })

        //显示双倍签到奖励
        LiveEventBus
            .get()
            .with("show_double_prize_dialog", Int::class.javaObjectType)
            .observe(this, Observer {
                // A null payload is dropped. Any other int is passed on as the argument of the
                // double sign-in dialog.
                if (it == null) {
                    return@Observer
                }
                RewardDialogs.showDoubleSignInDialog(it)
            })
    }

    private fun loadTabFragments() {
        // The array order is the tabInfos order, so index i in this container is the page for bar
        // item i.
        val fragments = tabInfos.map { it.fragment }.toTypedArray()
        // selectedTabIndex picks which of the loaded pages is shown first.
        loadMultipleRootFragment(R.id.llContainer, selectedTabIndex, *fragments)
    }

    override fun onDestroy() {
        //解绑分享逻辑
        YLUIConfig.getInstance().unRegisterShareCallBack()
        //解绑点赞逻辑
        YLUIConfig.getInstance().unregisterLikeCallBack();
        // The share and like callbacks registered in initView are removed before the base teardown
        // runs.
        super.onDestroy()
    }

    /**
     * The order of setup matters. Injection fills the routed extras. Observers are registered
     * before the pages load. The pages are loaded before selectTab, so that selection has a page
     * to show. The welcome and news-guide dialogs come last, after the tabs are in place.
     */
    @SuppressLint("ResourceAsColor")
    override fun initView() {
        //注册分享逻辑
        YLUIConfig.getInstance().registerShareCallBack { context, info ->
            mock("draralio_share")
            // Each share reported by the callback is recorded with the value 1 after the tracking
            // event.
            ShareRecorder.record(1)
        }

        //注册点赞逻辑
        YLUIConfig.getInstance().registerLikeCallBack(LikeCallback { id, isLike ->
            mock("draralio_like")
        })

        // A new presenter is created and attached to this view on every initView call.
        mPresenter = HomePresenter()
        mPresenter.attachView(this)
        // This fills from, pushType, pushJump and pushOther from the routing extras.
        ARouter.getInstance().inject(this)

        // The bar height is measured only while the stored value is still 0. Once it is saved as
        // non-zero, later launches skip this listener.
        if (AppSettings.bottomTabHeight == 0) {
            navigation.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // Example: a 200px bar at a density where dp2px(20f) is 60px stores 140.
                    // Listeners of init_bottom_tab_height are then told that the value is ready.
                    AppSettings.bottomTabHeight = navigation.height - dp2px(20f)
                    LiveEventBus.get().with("init_bottom_tab_height", Boolean::class.javaObjectType).post(true)
                    // The listener removes itself, so the height is stored and posted once per
                    // registration, not on every later layout pass.
                    navigation.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })

        }

        //注册全局的 LiveEventBus 监听
        registerLiveEventObservers()
        // tabInfos is first touched here. That creates the bar and all the pages, in the order
        // explained at their fields.
        loadTabFragments()

        //添加 TaskMenu
        TaskFloatLinker.obtain(this)
            .setFragmentClass(ListFragment::class.java)
        //添加 ActivityMenu
        ActivityFloatLinker.obtain(this)
            .setFragmentClass(ListFragment::class.java)

        //添加 RecyclerFloatingMenu
        RecyclerButtonLinker.getInstance(this)
        // The computed default tab is selected explicitly after the pages are loaded.
        navigationHelper.selectTab(selectedTabIndex)

        // The welcome packet is offered only when no update check took place and it has never been
        // clicked. A guest always gets it, to be taken by logging in. A logged-in user gets it only
        // if account info loads and isNewbiePacket is 0.
        if (!handleLoginState() && clickWelcomePacket == 0L) {
            //判断是注册用户还是游客
            if (UserManager.userId != 0L) {
                // The account fetch is asynchronous. The dialog decision happens inside the
                // callback, and nothing is shown when the fetch fails.
                UserManager.fetchUserAccountInfo { isSuccess ->
                    if (isSuccess) {
                        // userBaseInfo is expected to be set once the fetch reports success; the
                        // !! throws if it is null.
                        if (UserManager.userBaseInfo!!.isNewbiePacket == 0) {
                            RewardDialogs.showWelcomePacketDialog(this)
                        }
                    }
                }
            } else {
                RewardDialogs.showWelcomeLoginDialog(this)
            }
        }

        // Example: with ads enabled, the packet clicked at some nonzero time, and no news tab, the
        // third condition is the current time, so the guide dialog is shown.
        if (AdControl.isEnabled && clickWelcomePacket != 0L && newbieRewardTimeForNewsTab() != 0L) {
            RewardDialogs.showNewsGuideDialog(this)
        }
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    private fun handleLoginState(): Boolean {
        // The second argument is true when an auth token is present. The caller treats a true
        // result as an update check having taken place.
        val isChecked =
            AppUpdater.checkUpdate(this, UserManager.authToken.isNullOrEmpty().not())
        return isChecked
    }

    /**
     * Synchronized on the activity. Each case fires its tracking event; the pure_mine case fires
     * none. For the login-gated tabs, a failed checkLoginOrRoute re-selects the previous tab and
     * returns before the page switch, so selectedTabIndex keeps its old value. Popups are shown
     * only when userId is non-zero. Names with no matching case switch pages with no extra action.
     */
    @Synchronized
    override fun onSelected(index: Int, oldIndex: Int) {
        xianWanSelected = false
        // index is a bar position, so it is valid here only because tabInfos has one entry per bar
        // item in the same order.
        val tabInfo = tabInfos[index]
        when (tabInfo.IdName) {
            "home" -> {
                mock("tab_bar_home")
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.HomePage)
                }

            }
            "find" -> {
                mock("tab_bar_find")
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.FindPage)
                }

            }
            "classify" -> {
                mock("tab_bar_classify")
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.ClassifyPage)
                }
            }
            "pure_mine" -> {
                // pure_mine is gated by login like mine, but it sends no tracking event and shows
                // no popup.
                if (!UserManager.checkLoginOrRoute(PageType.PureMinePage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                }
            }
            "mine" -> {
                mock("tab_bar_mine")
                if (!UserManager.checkLoginOrRoute(PageType.MinePage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                }
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.PersonalCenter)
                }
            }
            "draralio" -> {
                mock("tab_bar_draralio")
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.DraralioPage)
                }
            }
            "game" -> {
                mock("tab_bar_game")
                if (!UserManager.checkLoginOrRoute(PageType.GamePage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                } else {
                    if (UserManager.userId != 0L) {
                        PopupWindowManager.showPopupWindow(PopupWindowShow.GamePage)
                    }

                }

            }
            "control" -> {
                mock("tab_bar_control")
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.ControlPage)
                }
            }
            "xian_wan" -> {
                // This is set before the login check, so that the key routing in onKeyDown applies
                // once this page is showing.
                xianWanSelected = true
                mock("tab_bar_xian_wan")
                if (!UserManager.checkLoginOrRoute(PageType.GamePage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                } else {
                    if (UserManager.userId != 0L) {
                        PopupWindowManager.showPopupWindow(PopupWindowShow.XianWanPage)
                    }
                }
            }
            "baoqu_game" -> {
                mock("tab_bar_baoqu_game")
                if (!UserManager.checkLoginOrRoute(PageType.CmGamePage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                } else {
                    if (UserManager.userId != 0L) {
                        PopupWindowManager.showPopupWindow(PopupWindowShow.BaoQuGamePage)
                    }
                }
            }
            "novel_to_earn" -> {
                mock("tab_bar_novel_to_earn")
                if (!UserManager.checkLoginOrRoute(PageType.NovelToEarnPage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                }
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.NovelToEarnPage)
                }

            }
            "invited_to_earn" -> {
                mock("tab_bar_invited_to_earn")
                if (!UserManager.checkLoginOrRoute(PageType.InvitedToEarnPage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                }
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.InvitedToEarnPage)
                }
            }

            "news" -> {
                mock("tab_bar_news")
                // float_timer_init is posted only for a logged-in user while NEWS_GUIDE_SHOW still
                // reads 0.
                if (newsGuideShow == 0L && UserManager.userId != 0L) {
                    LiveEventBus.get().with("float_timer_init", Boolean::class.javaObjectType).post(true)
                }

                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.NewsPage)
                }

            }
            "task_center" -> {
                mock("tab_bar_task_center")
                if (!UserManager.checkLoginOrRoute(PageType.TaskCenterPage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                }
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.TaskCenterPage)
                }

            }
            "scratch_ticket" -> {
                mock("tab_bar_scratch_ticket_list")
                if (!UserManager.checkLoginOrRoute(PageType.ScratchTicketPage, null, null, true)) {
                    navigationHelper.selectTab(selectedTabIndex)
                    return
                }
                if (UserManager.userId != 0L) {
                    PopupWindowManager.showPopupWindow(PopupWindowShow.ScratchTicketPage)
                }

            }
        }
        // This step is reached only when the tab was allowed. The page is shown and the others
        // hidden, and then the stored selection and the bar animation follow the new index.
        showHideFragment(tabInfo.fragment)
        selectedTabIndex = index
        navigationHelper.updateTabAnimation(
                index,
                oldIndex
        )

    }

    override fun onRepeat(index: Int) {
        // A tap on the tab that is already selected goes to the bar's refresh for that index, not
        // through onSelected.
        navigationHelper.refreshTab(index)
    }

    override fun onChanged(num: Int?) {
        if (num == null) return

        // The badge goes to the mine tab only. A null mineTab means there is no such tab, so the
        // count is dropped.
        val k = mineTab?.idName

        if (k != null) {
            // A non-null mineTab came from the cached list with an icon entry, so its name is in
            // tabIndexMap. The error branch is then not taken.
            navigationHelper.setMessageNumber(
                    tabIndexMap[k] ?: error(""),
                    num
            )
        }

    }

    override fun onBackPressedSupport() {
        // While ads are enabled, back shows the exit packet dialog instead of the default back
        // handling.
        if (AdControl.isEnabled) {
            RewardDialogs.showExitPacketDialog(this)
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //闲玩 tab 选中时先交给其页面处理按键
        if (xianWanSelected && XianWanGameListFragment.getCurrentPageFragment() != null) {
            // The page gets the key first. A true result consumes the event; otherwise it falls
            // through to the activity's default handling.
            if (XianWanGameListFragment.getCurrentPageFragment()!!.onKeyDown(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Index holds the tab's sortIndex from the setting, not its bar position. It is used only to
     * sort tabInfos into bar order.
     */
    data class BottomTabInfo(val Index: Int, val IdName: String, val fragment: BaseFragment)

}
