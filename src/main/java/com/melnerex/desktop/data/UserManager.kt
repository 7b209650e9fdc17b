/*
 * Holds the signed-in user's session and cached server data in one singleton, and wraps the Api
 * service objects in small callback-style methods. The auth token, the global app settings and two
 * daily rank lists live both in memory fields and in string values backed by NoNullSp. Gson turns
 * those objects into JSON and back, and an empty string stands for "absent". initApiConfig sets up
 * the shared ApiConfig so each request carries device fields and the current token. The QQ and
 * WeChat login methods feed handleLoginResponseInternal, which stores the user before starting the
 * account refresh. A userId of 0 is treated as signed out, and many wrappers call their success
 * lambda only when the reply carries a body.
 */
package com.melnerex.desktop.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.abase.okhttp.OhHttpClient
import com.abase.okhttp.OhHttpParams
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowShow
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import com.melnerex.apiclient.apis.adcamp.models.AddFeelBackReq
import com.melnerex.apiclient.apis.adcamp.models.AppGlobalSettingDTO
import com.melnerex.apiclient.apis.adcamp.models.AppStaticPageDTO
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BindInvitationCodeReq
import com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO
import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCanWithdrawalRsp
import com.melnerex.apiclient.apis.adcamp.models.DailyCheckDTO
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleRewardReq
import com.melnerex.apiclient.apis.adcamp.models.DoubleScoreReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
import com.melnerex.apiclient.apis.adcamp.models.GetMessageReq
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPopupWindowReq
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSystemWithdrawInfoItem
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserEarnMoneyRsp
import com.melnerex.apiclient.apis.adcamp.models.InvitationBaseDTO
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalReq
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
import com.melnerex.apiclient.apis.adcamp.models.MessageCountDTO
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
import com.melnerex.apiclient.apis.adcamp.models.PopupWindowRsp
import com.melnerex.apiclient.apis.adcamp.models.QqGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.models.QuickGetMessageReq
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRep
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryReq
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq
import com.melnerex.apiclient.apis.adcamp.models.SetAliPayAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SetWeChatAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SharedInvitationUrlReq
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeReq
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeRsp
import com.melnerex.apiclient.apis.adcamp.models.TodaySignInDTO
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserInformationReq
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsReq
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsRsp
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp
import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListReq
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import com.melnerex.apiclient.apis.adcamp.service.ActivitiesApi
import com.melnerex.apiclient.apis.adcamp.service.ActivityWithdrawalApi
import com.melnerex.apiclient.apis.adcamp.service.AdPullApi
import com.melnerex.apiclient.apis.adcamp.service.AppSettingApi
import com.melnerex.apiclient.apis.adcamp.service.ArticleApi
import com.melnerex.apiclient.apis.adcamp.service.DailyCheckApi
import com.melnerex.apiclient.apis.adcamp.service.IncentiveVideoApi
import com.melnerex.apiclient.apis.adcamp.service.InvitationApi
import com.melnerex.apiclient.apis.adcamp.service.MessageApi
import com.melnerex.apiclient.apis.adcamp.service.UserFeelBackApi
import com.melnerex.apiclient.apis.adcamp.service.WithdrawApi
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.AdControl
import com.melnerex.desktop.data.settings.ServerUrls
import com.melnerex.desktop.mvp.model.enums.PageType
import com.melnerex.desktop.utils.AppUtils
import app.cache.Md5Util
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.post
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.ApplicationInfoGetter
import com.melnerex.universal.utils.Wifi
import com.melnerex.universal.widget.LoadDialogView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import okhttp3.Headers

/**
 * 用户管理器
 */
object UserManager {
    /**
     * Returns the object itself, so callers can write UserManager.instance as well as UserManager.
     */
    val instance get() = this

    /**
     * Raw JSON of the last AppGlobalSettingDTO that was stored. It starts as the empty string,
     * which fromJsonString maps to null.
     */
    var initData: String by NoNullSp({ "init_data" }, String::class.java, "")

    /**
     * Backing value for authToken, read only when the in-memory cache is null or empty.
     */
    var token: String by NoNullSp({ "token" }, String::class.java, "")

    /**
     * Set to true after a successful login in handleLoginResponseInternal. clearSession does not
     * reset it.
     */
    var loginEver: Boolean by NoNullSp({ "login_ever" }, Boolean::class.javaObjectType, false)

    /**
     * In-memory copy of token. It starts empty so the first read of authToken loads the stored
     * value.
     */
    private var authTokenCache: String? = ""

    // 用户token
    var authToken: String?
        get() {
            // An empty cache is treated like a missing one, so after clearSession each read goes
            // back to token, which the setter also emptied, and returns "".
            if (authTokenCache.isNullOrEmpty()) {
                authTokenCache = token
            }
            return authTokenCache
        }
        set(value) {
            authTokenCache = value
            // A null token is stored as "", which keeps the stored value non-null while the cached
            // copy stays null.
            token = value ?: ""
        }

    /**
     * Explicit Java-style accessor. The property's getter is renamed below so the two do not clash
     * on the JVM signature getAppGlobalSetting().
     */
    fun getAppGlobalSetting(): AppGlobalSettingDTO? = appGlobalSetting

    /**
     * Lazily parsed from initData on first read. If initData is empty the field stays null, and
     * every later read tries again. Setting the property writes it to initData, where null becomes
     * "".
     */
    @get:JvmName("appGlobalSetting")
    var appGlobalSetting: AppGlobalSettingDTO? = null
        get() {
            // Parsing happens only when the field is null. A value set directly therefore wins
            // over initData until the field is reset.
            if (field == null) {
                field = fromJsonString(initData, AppGlobalSettingDTO::class.java) as AppGlobalSettingDTO?
            }
            return field
        }
        set(value) {
            field = value
            // Writing the JSON here keeps initData in step with the field. refreshAppGlobalSetting
            // relies on this when it reloads the field from initData.
            initData = value.toJsonString()
        }

    /**
     * The JvmName annotations on these properties avoid clashes with the explicit getX/setX
     * functions declared further down.
     */
    @get:JvmName("userBaseInfo") @set:JvmName("userBaseInfo")
    var userBaseInfo: UserBaseInfoRsp? = null
    /**
     * 0 means no signed-in user. checkLoginOrRoute, fetchH5Ad, fetchH5AdV2 and fetchMessageCount
     * branch on it. Login and refreshUserBaseInfo set it, and clearSession puts it back to 0.
     */
    @get:JvmName("userId") @set:JvmName("userId")
    var userId: Long = 0L
    @get:JvmName("luckyWheelUserInfo") @set:JvmName("luckyWheelUserInfo")
    var luckyWheelUserInfo: LuckyWheel2UserInfo? = null
    private var responseCode: String = ""

    @get:JvmName("userAccountInfo") @set:JvmName("userAccountInfo")
    var userAccountInfo: UserAccountInfoRsp? = null

    @get:JvmName("withdrawSetting") @set:JvmName("withdrawSetting")
    var withdrawSetting: UserWithdrawSettingRsp? = null

    private var pendingLogin: Boolean = false

    /**
     * Last message list, returned by quickFetchMessage while it is less than 10 seconds old.
     */
    private var messageList: List<MessageDTO>? = null

    /**
     * Cached result used by fetchTodayEarnMoney when force is false.
     */
    private var todayEarnMoney: GetTodayUserEarnMoneyRsp? = null

    private var messageCount: MessageCountDTO? = null

    /**
     * Public flag that callers set. isPopupShown only reads it back.
     */
    var popupShown = false

    /**
     * Stored JSON of an ApprenticeRankCache. The stored date lets fetchMyApprenticeRankList fall
     * back to it later that same day.
     */
    private var todayApprenticeRankListCache: String by NoNullSp({ "today_apprentice_rank_list" }, String::class.java, "")

    private var todayInvitationRankListCache: String by NoNullSp({ "today_invitation_rank_list" }, String::class.java, "")

    /**
     * Loaded lazily from the stored JSON, in the same way as appGlobalSetting. Assigning it
     * rewrites the stored string, and null writes "".
     */
    private var apprenticeRankCache: ApprenticeRankCache? = null
        get() {
            if (field == null) {
                field = fromJsonString(todayApprenticeRankListCache, ApprenticeRankCache::class.java) as ApprenticeRankCache?
            }
            return field
        }
        set(value) {
            field = value
            todayApprenticeRankListCache = value.toJsonString()
        }

    /**
     * Same lazy load and write-through pattern as apprenticeRankCache, backed by
     * todayInvitationRankListCache.
     */
    private var invitationRankCache: InvitationRankCache? = null
        get() {
            if (field == null) {
                field = fromJsonString(todayInvitationRankListCache, InvitationRankCache::class.java) as InvitationRankCache?
            }
            return field
        }
        set(value) {
            field = value
            todayInvitationRankListCache = value.toJsonString()
        }

    // 标记 /account 接口是否已调用过
    private var accountFetched = false

    /**
     * Set when refreshAccountInfoInternal runs with force true, or through setAccountSynced.
     * Nothing here clears it.
     */
    private var accountSynced = false

    /**
     * Time in milliseconds of the last account request. fetchUserAccountInfo,
     * fetchUserAccountInfoThrottled and refreshAccountInfoInternal all update it, and the throttle
     * compares against it.
     */
    private var lastAccountFetchTime: Long = 0

    /**
     * Time in milliseconds of the last quick message request, set before the request is sent.
     */
    private var lastMessageFetchTime: Long = 0

    fun getUserAccountInfo(): UserAccountInfoRsp? {
        return userAccountInfo
    }

    fun setUserAccountInfo(userAccountInfo: UserAccountInfoRsp?) {
        this.userAccountInfo = userAccountInfo
    }

    fun getUserBaseInfo(): UserBaseInfoRsp? {
        return userBaseInfo
    }

    fun setUserBaseInfo(userBaseInfo: UserBaseInfoRsp?) {
        this.userBaseInfo = userBaseInfo
    }

    fun getUserId(): Long = userId

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun getLuckyWheelUserInfo(): LuckyWheel2UserInfo? {
        return luckyWheelUserInfo
    }

    fun setLuckyWheelUserInfo(luckyWheelUserInfo: LuckyWheel2UserInfo?) {
        this.luckyWheelUserInfo = luckyWheelUserInfo
    }

    fun getWithdrawSetting(): UserWithdrawSettingRsp? {
        return withdrawSetting
    }

    fun setWithdrawSetting(withdrawSetting: UserWithdrawSettingRsp?) {
        this.withdrawSetting = withdrawSetting
    }

    fun setPendingLogin(pending: Boolean) {
        this.pendingLogin = pending
    }

    fun getMessageList(): List<MessageDTO>? {
        return messageList
    }

    fun setMessageList(messageList: List<MessageDTO>?) {
        this.messageList = messageList
    }

    fun getTodayEarnMoney(): GetTodayUserEarnMoneyRsp? = todayEarnMoney

    fun setTodayEarnMoney(todayEarnMoney: GetTodayUserEarnMoneyRsp?) {
        this.todayEarnMoney = todayEarnMoney
    }

    /**
     * Stores the request settings on the shared ApiConfig and always returns true. createBaseReq
     * is a lambda, so the device fields, the time and authToken are read each time it is called,
     * not once here. A token set after this call is still sent. The date uses the default locale
     * because no Locale is given.
     */
    @SuppressLint("SimpleDateFormat")
    fun initApiConfig(context: Context): Boolean {
        // 设置加解密处理
        ApiConfig.instance.isEncrypt = true
        // 设置http/https地址
        ApiConfig.instance.apiHost = ServerUrls.adHubUrl
        // 设置请求实体创建方法
        ApiConfig.instance.createBaseReq = {
            BaseReq(
                R.string.app_package_key.getString(),
                AppUtils.instance.getVersionCode(context),
                AppUtils.instance.getUniqueId(context),
                Build.VERSION.RELEASE,
                Build.MODEL,
                ApplicationInfoGetter.getUmengChannel(),
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
                authToken.orEmpty()
            )
        }
        // 设置网络检查方法
        ApiConfig.instance.checkNetWork = {
            Wifi.isConnectivity(ActivityStackManager.getApplicationContext())
        }
        // 设置请求完成拦截器，可以解析返回的数据
        ApiConfig.instance.responseBodyInterceptor = ResponseErrorHandler(context)
        // There is no failure path, so callers cannot learn anything from this value.
        return true
    }


    /**
     * Resets only the session fields. appGlobalSetting, messageList, todayEarnMoney, messageCount,
     * the rank caches, the account flags and loginEver are kept.
     */
    fun clearSession() {
        // Goes through the authToken setter, so the stored token is also emptied.
        authToken = ""
        userBaseInfo = null
        userId = 0
        luckyWheelUserInfo = null
        responseCode = ""
        userAccountInfo = null
        withdrawSetting = null
        pendingLogin = false
    }

    fun refreshAppGlobalSetting(callback: (Boolean) -> Unit) {
        // Reset to the persisted copy before the request so that, if it fails, later reads use
        // that copy instead of the stale in-memory one.
        appGlobalSetting = fromJsonString(initData, AppGlobalSettingDTO::class.java) as AppGlobalSettingDTO?
        AppSettingApi.getAppGlobalSetting { data ->
            if (data.isSuccess && data.busParam != null) {
                // Must be assigned before initShareSdkConfig, which reads appGlobalSetting with
                // !!.
                appGlobalSetting = data.busParam
                // Share keys are registered again only after a successful refresh. On failure the
                // ShareSDK settings are not touched.
                initShareSdkConfig()
                callback(true)
            } else {
                // On failure appGlobalSetting keeps the copy reloaded from initData above, which
                // may be null if nothing was ever stored.
                callback(false)
            }
        }
    }

    /**
     * Loads the user's base info unless a cached copy can be used. With force false, a non-null
     * userBaseInfo and a non-zero userId, no request is made.
     */
    fun refreshUserBaseInfo(force: Boolean, success: () -> Unit) {
        // With no token the method returns at once, and success is never called.
        if (authToken.isNullOrEmpty()) return
        if (!force && userBaseInfo != null && userId != 0L) {
            // The cached path hands success to post instead of calling it inline, the same pattern
            // as fetchLuckyWheelUserInfo.
            post { success() }
            return
        }
        // Both userBaseInfo and userId come from the same reply, so they stay consistent with each
        // other.
        AccountApi.getUserBaseInfo { data ->
            data.busParam?.let { info ->
                setUserBaseInfo(info)
                setUserId(info.id)
            }
            // Called even when the reply has no body, so the caller cannot tell a failed refresh
            // from a good one.
            success()
        }
    }

    /**
     * 获取用户账户信息
     */
    fun fetchUserAccountInfo(callback: (Boolean) -> Unit) {
        // The timestamp is taken before the request. A throttled call made within 1000 ms of it
        // skips the network even if this request is still in flight.
        lastAccountFetchTime = System.currentTimeMillis()
        // A reply without a body keeps the previous userAccountInfo, and callback still receives
        // isSuccess.
        AccountApi.getUserAccountInfo { data ->
            data.busParam?.let { setUserAccountInfo(it) }
            callback(data.isSuccess)
        }
    }

    /**
     * 获取用户账户信息，1秒内重复调用时延迟回调
     */
    fun fetchUserAccountInfoThrottled(callback: (Boolean) -> Unit) {
        // Example: a real fetch at t=1000 ms and a call here at t=1600 ms give 600 < 1000, so no
        // request is sent. The timestamp is not updated on this path, so a call at t=2100 ms sends
        // a request again.
        if (System.currentTimeMillis() - lastAccountFetchTime < 1000) {
            // Reports true after 500 ms on the main looper, without checking whether the earlier
            // request succeeded.
            Handler(Looper.getMainLooper()).postDelayed({ callback(true) }, 500)
            return
        }
        // Same request and reply handling as fetchUserAccountInfo, behind the time check above.
        lastAccountFetchTime = System.currentTimeMillis()
        AccountApi.getUserAccountInfo { data ->
            data.busParam?.let { setUserAccountInfo(it) }
            callback(data.isSuccess)
        }
    }

    fun checkUserCanWithdraw(success: (CheckUserCanWithdrawalRsp) -> Unit) {
        // success runs only when the reply has a body. Failures produce no callback. Many wrappers
        // below follow this pattern.
        ActivityWithdrawalApi.checkUserCanWithdrawal { data -> data.busParam?.let(success) }
    }

    fun fetchActivityWithdrawalList(success: (List<ActivityWithdrawalListRsp>) -> Unit) {
        ActivityWithdrawalApi.getActivityWithdrawalList { data -> data.busParam?.let(success) }
    }

    fun fetchSystemWithdrawInfo(success: (List<GetSystemWithdrawInfoItem>) -> Unit) {
        WithdrawApi.getSystemWithdrawInfo(SystemWithdrawInfoHandler(success))
    }

    /** 完善用户资料 */
    fun updateUserInformation(
        userJob: String,
        userEducationBackground: String,
        userHobby: String,
        userBirthday: String,
        userSex: UserSexType,
        success: () -> Unit
    ) {
        val req = UserInformationReq(userJob, userEducationBackground, userHobby, userBirthday, userSex)
        // Nothing is reported on failure; success fires only when isSuccess is true.
        AccountApi.prefectUserInformation(req) { data -> if (data.isSuccess) success() }
    }

    /** QQ登录获取用户信息 */
    fun loginWithQq(openID: String, accessToken: String, MD5: String, callback: (Boolean) -> Unit) {
        // QqGetUserBaseInfoReq takes openID before accessToken. The WeChat request below takes
        // them in the opposite order.
        val req = QqGetUserBaseInfoReq(openID, accessToken, MD5, "")
        AccountApi.getUserBaseInfoByQqLogin(req) { data ->
            handleLoginResponseInternal(data, callback)
        }
    }

    /** 微信登录获取用户信息 */
    fun loginWithWeChat(openID: String, accessToken: String, MD5: String, callback: (Boolean) -> Unit) {
        // Arguments are passed as accessToken, then openID, which is the order
        // WechatGetUserBaseInfoReq takes them.
        val req = WechatGetUserBaseInfoReq(accessToken, openID, MD5, "")
        AccountApi.getUserBaseInfoByWeChatLogin(req) { data ->
            handleLoginResponseInternal(data, callback)
        }
    }

    /** 验证是否需要登录，如果没有登录则直接跳转登陆界面 */
    fun checkLoginOrRoute(
        callerType: PageType? = null,
        pushJump: String? = null,
        pushOther: String? = null,
        needLoginTips: Boolean = false
    ): Boolean {
        // Only userId decides signed-in state here. A stored token with userId 0 still sends the
        // user to the login screen.
        if (userId == 0L) {
            // The callerType value, or -1 when callerType is null, and the two push strings go to
            // the login activity as extras.
            ARouter.getInstance().build("/view/activity/login")
                .withInt("callerType", callerType?.value ?: -1)
                .withString("pushJump", pushJump)
                .withString("pushOther", pushOther)
                .navigation()
            // The toast is shown only when needLoginTips is false.
            if (!needLoginTips) "请先登录!".toast()
            return false
        }
        return true
    }

    /** 登出 */
    fun logout(success: () -> Unit) {
        // Only the server call is made here. Local session fields are cleared separately through
        // clearSession.
        AccountApi.loginOut(DelayedSuccessCallback(success))
    }

    /** 获取提现设置 */
    fun fetchWithdrawAccountInfo(success: () -> Unit) {
        // success runs after every reply. withdrawSetting is replaced only when a body is present.
        WithdrawApi.getUserWithdrawAccountInfo { data ->
            data.busParam?.let { setWithdrawSetting(it) }
            success()
        }
    }

    /** 设置支付宝账号 */
    fun setAliPayAccount(context: Context, aliPayRealName: String, aliPayAccount: String, callback: (Boolean) -> Unit) {
        val req = SetAliPayAccountInfoReq(aliPayRealName, aliPayAccount)
        // The dialog is shown before the request and dismissed in the reply on both success and
        // failure, before callback runs. context must be able to host it.
        val loadDialog = LoadDialogView()
        loadDialog.show(context)
        WithdrawApi.setAliPayAccountInfo(req) { data ->
            loadDialog.dismiss()
            callback(data.isSuccess)
        }
    }

    /** 设置微信账号 */
    fun setWeChatAccount(wechatRealName: String, wechatAccount: String, callback: (Boolean) -> Unit) {
        val req = SetWeChatAccountInfoReq(wechatRealName, wechatAccount)
        WithdrawApi.setWeChatAccountInfo(req) { data -> callback(data.isSuccess) }
    }

    /** 提交提现申请 */
    fun submitWithdrawApply(id: Long, channel: ThirdPaymentChannel, success: (SubmitWithdrawRecodeRsp) -> Unit) {
        val req = SubmitWithdrawRecodeReq(id, channel)
        WithdrawApi.submitWithdrawApply(req) { data -> data.busParam?.let(success) }
    }

    /** 启动活动提现 */
    fun launchActivityWithdrawal(id: Long, channel: ThirdPaymentChannel, success: (LaunchActivityWithdrawalRsp) -> Unit) {
        val req = LaunchActivityWithdrawalReq(id, channel)
        ActivityWithdrawalApi.launchActivityWithdrawal(req) { data -> data.busParam?.let(success) }
    }

    /** 获取邀请基础信息 */
    fun fetchInvitationBaseInfo(success: (InvitationBaseDTO) -> Unit) {
        InvitationApi.getInvitationBaseInfo { data -> data.busParam?.let(success) }
    }

    /** 上报分享任务 */
    fun reportShareTask(success: () -> Unit) {
        ActivitiesApi.reportShareTask { data -> if (data.isSuccess) success() }
    }

    /** 分享内容,用于统计分享数据 */
    fun sharedInvitationUrl(isInvitationFriends: Boolean, success: () -> Unit) {
        val req = SharedInvitationUrlReq(isInvitationFriends)
        InvitationApi.sharedInvitationUrl(req) { }
    }

    /** 分享推广码 */
    fun todayShareInvitationUrl() {
        DailyCheckApi.todayShareInvitationUrl { }
    }

    /**
     * 广告
     */
    fun fetchH5Ad(req: GetH5AdReq, callBack: (BaseRsp<GetH5AdRsp>?) -> Unit) {
        // When ads are disabled, or no user is signed in, null is handed to post and no request is
        // made. A failed request also yields null, so callers receive either a successful response
        // or null.
        if (AdControl.isEnabled) {
            val rsp: BaseRsp<GetH5AdRsp>? = null
            // rsp is a typed null, so the same null is used for "signed out" and "request failed".
            if (userId == 0L) {
                post { callBack(rsp) }
            } else {
                // Only successful responses are passed through. For any other reply callBack
                // receives null.
                AdPullApi.getH5Ad(req) { data -> callBack(if (data.isSuccess) data else rsp) }
            }
        } else {
            post { callBack(null) }
        }
    }

    /**
     * List variant of fetchH5Ad with the same null rules: ads disabled, userId 0 or a failed reply
     * all give null.
     */
    fun fetchH5AdV2(req: GetH5AdReq, callBack: (BaseRsp<List<GetH5AdRsp>>?) -> Unit) {
        if (AdControl.isEnabled) {
            val rsp: BaseRsp<List<GetH5AdRsp>>? = null
            if (userId == 0L) {
                post { callBack(rsp) }
            } else {
                AdPullApi.getH5AdV2(req) { data -> callBack(if (data.isSuccess) data else rsp) }
            }
        } else {
            post { callBack(null) }
        }
    }

    /** 查询用户提现明细 */
    fun fetchUserWithdrawDetails(id: Long, callback: (BaseRsp<UserWithdrawDetailsRsp>) -> Unit) {
        val req = UserWithdrawDetailsReq(id)
        // The whole response is passed on, including failures, so the caller must check it.
        WithdrawApi.getUserWithdrawDetails(req) { data -> callback(data) }
    }

    /** 上报浏览文章信息 */
    suspend fun reportArticleBrowsingHistory(
        rewardArticleType: RewardArticleType, articleId: Long, articleTitle: String
    ): BaseRsp<ReportBrowsingHistoryRsp>? {
        return ArticleApi.reportArticleBrowsingHistory(
            ReportBrowsingHistoryReq(rewardArticleType, articleId, articleTitle)
        )
    }

    /** 领取浏览奖励 */
    suspend fun receiveBrowserReward(
        rewardArticleType: RewardArticleType, articleId: Long, articleTitle: String, browseId: Int
    ): BaseRsp<ReceiveBrowserRewardRsp>? {
        return ArticleApi.receiveBrowserReward(
            ReceiveBrowserRewardRep(rewardArticleType, articleId, articleTitle, browseId)
        )
    }

    /** 获取Static页面地址 */
    fun findStaticPage(key: String): AppStaticPageDTO? {
        // The scan returns the first page whose pageKey equals key. It returns null when there are
        // no settings or nothing matches.
        if (appGlobalSetting != null) {
            // Each appGlobalSetting access goes through the lazy getter. While the field is null
            // that means reparsing initData, but the null check above makes the field set by then.
            for (i in 0 until appGlobalSetting!!.appStaticPage.size) {
                if (appGlobalSetting!!.appStaticPage[i].pageKey.equals(key)) {
                    return appGlobalSetting!!.appStaticPage[i]
                }
            }
        }
        return null
    }

    /** 获取用户提现列表 */
    fun fetchWithdrawList(page: Int, size: Int, callback: (BasePageRsp<WithdrawListItemRsp>) -> Unit) {
        // WithdrawListReq takes size before page, the reverse of this method's parameter order.
        val req = WithdrawListReq(size, page)
        WithdrawApi.getUserWithdrawList(req) { data -> callback(data) }
    }

    /** 获取刮刮卡列表 */
    fun fetchScratchTicketList(page: Int, size: Int, callback: (BasePageRsp<ScratchTicketItemRsp>) -> Unit) {
        // ScratchTicketItemReq takes size before page, like WithdrawListReq.
        val req = ScratchTicketItemReq(size, page)
        ActivitiesApi.getScratchTicketList(req) { data -> callback(data) }
    }

    /** 预知刮刮卡结果 */
    fun fetchScratchTicketForeknow(cardID: Int, callback: (BaseRsp<ForeknowScratchTicketResultRsp>) -> Unit) {
        val req = ForeknowScratchTicketResultReq(cardID)
        ActivitiesApi.foreknowScratchTicketResult(req) { data -> callback(data) }
    }

    /** 开启刮刮乐 */
    fun openScratchTicket(cardID: Int, row: Int, code: String, callback: (BaseRsp<OpenScratchTicketRsp>) -> Unit) {
        val req = OpenScratchTicketReq(cardID, row, code)
        ActivitiesApi.openScratchTicket(req) { data -> callback(data) }
    }

    /** 双倍奖励 */
    fun doubleReward(type: RewardArticleType, id: Int, callback: (BaseRsp<Any>) -> Unit) {
        val req = DoubleRewardReq(type, id)
        ArticleApi.doubleReward(req) { data -> callback(data) }
    }

    /** 请求签名 */
    private fun computeSign(input: String): String {
        // The MD5 of the input, as computed by AppUtils. buildRequestParams lowercases the result.
        return AppUtils.instance.md5(input)
    }

    /**
     * Null becomes "" instead of the text "null", so fromJsonString reads it back as null.
     */
    private fun Any?.toJsonString(): String {
        return if (this == null) "" else Gson().toJson(this)
    }

    /** 构建请求参数并设置签名请求头 */
    @SuppressLint("DefaultLocale")
    fun buildRequestParams(busParam: JSONObject? = null): OhHttpParams {
        // Builds the same device, time and token values that createBaseReq in initApiConfig passes
        // to BaseReq, plus the optional BusParam, as a fastjson object.
        val jsonObject = JSONObject()
        jsonObject["AppName"] = R.string.app_package_key.getString()
        jsonObject["AppVer"] = AppUtils.instance.getVersionCode(ActivityStackManager.getApplicationContext())
        jsonObject["DeviceNo"] = AppUtils.instance.getUniqueId(ActivityStackManager.getApplicationContext())
        jsonObject["DeviceOsVer"] = Build.VERSION.RELEASE.toString()
        jsonObject["DeviceBrand"] = Build.MODEL.toString()
        jsonObject["Channel"] = ApplicationInfoGetter.getUmengChannel()
        val date = Date()
        // Formatted to the second, so the request time, and with it the sign, changes each second.
        jsonObject["ReqTime"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
        // authToken may be null here if it was set to null. The cache and token then differ, since
        // the stored token holds "".
        jsonObject["AuthToken"] = authToken
        // BusParam is left out entirely when busParam is null, which changes the signed text.
        if (busParam != null) jsonObject["BusParam"] = busParam
        // The sign covers the exact JSON text that is sent. Any field added after this line would
        // not be signed.
        val input = jsonObject.toJSONString()
        val init = OhHttpClient.getInit()
        // The header is the lowercased MD5 of the JSON text followed by its length. For example, a
        // 120-character JSON is hashed as that JSON with "120" appended.
        val headers = Headers.Builder().add("sign", computeSign(input + input.length).lowercase()).build()
        // The headers are set on the shared OhHttpClient init object, so they replace any earlier
        // headers for requests sent through it.
        init.setHeaders(headers)
        // With no connectivity the user gets a toast and a "nonetwork" event, but the parameters
        // are still built and returned.
        if (!Wifi.isConnectivity(ActivityStackManager.getApplicationContext())) {
            "请检查网络连接".toast()
            LiveEventBus.get().with("nonetwork", String::class.java).post("")
        }
        // Serializes the object again. Nothing has changed since the signed text was taken, so the
        // body matches what was signed.
        return OhHttpParams().put(OhHttpClient.JSONTYE, jsonObject.toJSONString())
    }

    /** 获取反馈未读数量 */
    fun fetchFeelBackNotReadCount(success: (Int) -> Unit) {
        UserFeelBackApi.getFeelBackNotReadCount { data -> data.busParam?.let { success(it.notReadCount) } }
    }

    /** 添加反馈 */
    fun addFeelBack(type: FeelBackTopicType, content: String, images: List<String>, success: () -> Unit, failure: () -> Unit = {}) {
        // Only the first three images are sent. With four images, the fourth is dropped; with
        // none, all three slots are null.
        val req = AddFeelBackReq(type, content,
            if (images.isNotEmpty()) images[0] else null,
            if (images.size > 1) images[1] else null,
            if (images.size > 2) images[2] else null)
        // failure defaults to a no-op, so callers that ignore errors may leave it out.
        UserFeelBackApi.addFeelBack(req) { data -> if (data.isSuccess) success() else failure() }
    }

    /** 查询用户金币交易明细 */
    fun fetchGoldCoinFlowAmountList(pageSize: Int, pageIndex: Int, callback: (BasePageRsp<UserGoldCoinFlowAmountListRsp>) -> Unit) {
        val req = UserGoldCoinFlowAmountListReq(pageSize, pageIndex)
        AccountApi.getUserGoldCoinFlowAmountList(req) { data -> callback(data) }
    }

    /** 查询用户现金交易明细 */
    fun fetchFlowAmountList(pageSize: Int, pageIndex: Int, callback: (BasePageRsp<UserFlowAmountListRsp>) -> Unit) {
        val req = UserFlowAmountListReq(pageSize, pageIndex)
        AccountApi.getUserFlowAmountList(req) { data -> callback(data) }
    }

    /** 金币转换余额 */
    fun changeGoldToRmb(tranNum: Int, callback: (Boolean) -> Unit) {
        val req = ChanngeGoldToRmbReq(tranNum)
        AccountApi.channgeGoldToRmb(req) { data -> callback(data.isSuccess) }
    }

    /** 获取消息 */
    fun fetchMessage(type: MessageClassification, pageIndex: Int, success: (BasePageRsp<MessageDTO>) -> Unit) {
        // The page size is fixed at 10, and pageIndex only picks the page.
        val req = GetMessageReq(10, pageIndex, type)
        MessageApi.getMessage(req) { data -> success(data) }
    }

    /** 快速获取消息，10秒内已有缓存时延迟返回缓存 */
    fun quickFetchMessage(type: MessageClassification, messageId: Int, success: (List<MessageDTO>) -> Unit) {
        // Cached messages younger than 10000 ms are returned after 500 ms without a request; the
        // list is filled by the reply below.
        if (messageList != null && System.currentTimeMillis() - lastMessageFetchTime < 10000) {
            Handler(Looper.getMainLooper()).postDelayed({ success(messageList!!) }, 500)
            return
        }
        // The timestamp is set before the reply arrives. A call within 10 s while messageList is
        // still null therefore sends a new request.
        lastMessageFetchTime = System.currentTimeMillis()
        // The cache check above ignores type and messageId. A call with a different type inside
        // the window gets the cached list.
        val req = QuickGetMessageReq(messageId, type)
        MessageApi.quickGetMessage(req, MessageListCallback(success))
    }

    /** 获取今日签到信息 */
    fun fetchTodaySignInInfo(success: (TodaySignInDTO) -> Unit) {
        DailyCheckApi.getTodaySignInInfo { data -> data.busParam?.let(success) }
    }

    /** 签到 */
    fun signIn(isVideo: Boolean, success: (SignInRsp) -> Unit) {
        DailyCheckApi.signIn(SignInHandler(success))
    }

    /** 双倍奖励 */
    fun doubleSignIn(success: (SignInRsp) -> Unit) {
        DailyCheckApi.doubleSignIn { data -> data.busParam?.let(success) }
    }

    fun setMessageCount(messageCount: MessageCountDTO?) {
        this.messageCount = messageCount
    }

    /** 获取消息数量 */
    fun fetchMessageCount(success: (MessageCountDTO) -> Unit) {
        // When signed out, success runs at once with all counts zero, and messageCount is not
        // updated.
        if (userId == 0L) { success(MessageCountDTO(0, 0, 0)); return }
        // The reply first updates the cached messageCount and then forwards the value to success.
        val onMessageCount: (MessageCountDTO) -> Unit = {
            messageCount = it
            success(it)
        }
        // A reply without a body leaves messageCount unchanged and does not call success.
        MessageApi.getMessageNum { data -> data.busParam?.let(onMessageCount) }
    }

    /**
     * Read-only view of popupShown for callers.
     */
    val isPopupShown: Boolean get() = popupShown

    /** 获取宝箱个数 */
    fun fetchBoxNumber(success: (BoxNumberDTO) -> Unit) {
        ActivitiesApi.getBoxNumber(BoxNumberHandler(success))
    }

    /** 开宝箱 */
    fun openBox(success: (OpenBoxRsp) -> Unit) {
        ActivitiesApi.openBox { data -> data.busParam?.let(success) }
    }

    /** 宝箱双倍奖励 */
    fun doubleOpenBox(success: (DoubleOpenBoxRsp) -> Unit) {
        ActivitiesApi.doubleOpenBox { data -> data.busParam?.let(success) }
    }

    /** 获取任务中心内容 */
    fun fetchJobCenterList(success: (GetJobCenterList) -> Unit) {
        ActivitiesApi.getJobCenterList { data ->
            data.busParam?.let(success)
        }
    }

    /** 获取用户当日赚钱金额 */
    fun fetchTodayEarnMoney(force: Boolean, success: (GetTodayUserEarnMoneyRsp) -> Unit) {
        // With force false and a cached value, success is called inline with no request.
        // refreshUserBaseInfo instead hands its cached path to post.
        if (!force && todayEarnMoney != null) {
            success(todayEarnMoney!!); return
        }
        AccountApi.getTodayUserEarnMoney(TodayEarnMoneyCallback(success))
    }

    /** 获取每日要签到的信息 */
    fun fetchWatchVideoSignInInfo(success: (TodayWatchVideoSignInDTO) -> Unit) {
        DailyCheckApi.getTodayWatchVideoSignInInfo { data -> data.busParam?.let(success) }
    }

    /** 获取每日看视频签到列表 */
    fun fetchDailyWatchVideoCheck(success: (List<DailyCheckDTO>) -> Unit) {
        DailyCheckApi.getDailyWatchVideoCheck { data -> data.busParam?.let(success) }
    }

    /** 观看视频签到 */
    fun watchVideoSignIn(success: (SignInRsp) -> Unit) {
        DailyCheckApi.watchVideoSignIn { data -> data.busParam?.let(success) }
    }

    /** 获取赛马灯 */
    fun fetchPrizeHorseraceLamps(success: (GetPrizeHorseraceLampsRsp) -> Unit) {
        ActivitiesApi.getGamePrizeHorseraceLamps { data -> data.busParam?.let(success) }
    }

    /** 获取邀请信息赛马灯 */
    fun fetchInvitationPrizeLamps(success: (GetPrizeHorseraceLampsRsp) -> Unit) {
        ActivitiesApi.getInvitationPrizeHorseraceLamps { data -> data.busParam?.let(success) }
    }

    /** 获取幸运大转盘赛马灯 */
    fun fetchLuckyWheelPrizeLamps(success: (GetPrizeHorseraceLampsRsp) -> Unit) {
        ActivitiesApi.getLuckyWheelPrizeHorseraceLamps { data -> data.busParam?.let(success) }
    }

    /** 获取幸运大转盘用户信息 */
    fun fetchLuckyWheelUserInfo(force: Boolean, success: () -> Unit) {
        // Same pattern as refreshUserBaseInfo: with no token nothing happens and success never
        // runs.
        if (authToken.isNullOrEmpty()) return
        // A cached luckyWheelUserInfo skips the request unless force is true. success is then
        // handed to post.
        if (!force && luckyWheelUserInfo != null) {
            post { success() }
            return
        }
        ActivitiesApi.getLuckyWheel2UserInfo { data ->
            data.busParam?.let { setLuckyWheelUserInfo(it) }
            success()
        }
    }

    /** 转转幸运大转盘 */
    fun runLuckyWheel2(success: (LuckyWheel2Rsp) -> Unit) {
        ActivitiesApi.runLuckyWheel2 { data -> data.busParam?.let(success) }
    }

    /** 幸运大转盘观看视频 */
    fun watchLuckyWheel2Video(success: (LuckyWheel2UserInfo) -> Unit) {
        ActivitiesApi.luckyWheel2WatchVideo { data -> data.busParam?.let(success) }
    }

    /** 查询幸运转盘日志 */
    fun fetchLuckyWheelLog(pageIndex: Int, pageSize: Int, callback: (BasePageRsp<LuckyWheelRewardLog>) -> Unit) {
        // The parameters are pageIndex then pageSize, but LuckyWheel2LogReq takes pageSize first.
        val req = LuckyWheel2LogReq(pageSize, pageIndex)
        ActivitiesApi.luckyWheel2Log(req) { data -> callback(data) }
    }

    /** 查询刮刮卡日志 */
    fun fetchScratchTicketRewardLog(pageIndex: Int, pageSize: Int, callback: (BasePageRsp<ScratchTicketRewardLog>) -> Unit) {
        // ScratchTicketRewardLogReq also takes pageSize first, the reverse of the parameters.
        val req = ScratchTicketRewardLogReq(pageSize, pageIndex)
        ActivitiesApi.scratchTicketRewardLog(req) { data -> callback(data) }
    }

    /** 查询反馈列表 */
    fun fetchFeelBackList(pageSize: Int, pageIndex: Int, callback: (BasePageRsp<FeelBackListRsp>) -> Unit) {
        val req = FeelBackListReq(pageSize, pageIndex)
        UserFeelBackApi.getFeelBackList(req) { data -> callback(data) }
    }

    /** 获取我的徒弟排行榜，失败时使用当天的缓存 */
    fun fetchMyApprenticeRankList(success: (GetMyApprenticeRankListRsp) -> Unit) {
        // The network comes first and the cache is the fallback. Each successful reply overwrites
        // the stored cache together with the current time.
        ActivitiesApi.getMyApprenticeRankList { data ->
            val busParam = data.busParam
            if (data.isSuccess && busParam != null) {
                // Assigning the property also writes its JSON to todayApprenticeRankListCache.
                apprenticeRankCache = ApprenticeRankCache(busParam, Date())
                success(busParam)
            } else {
                val today = Date()
                // Date.year, month and date are compared, so the cache counts only on the same
                // calendar day in the default time zone. A cache from 23:50 does not serve a
                // failed call at 00:10.
                if (apprenticeRankCache != null &&
                    today.year == apprenticeRankCache!!.updateTime.year &&
                    today.month == apprenticeRankCache!!.updateTime.month &&
                    today.date == apprenticeRankCache!!.updateTime.date) {
                    // If the cache is missing or from another day, a failed request calls nothing.
                    success(apprenticeRankCache!!.rsp)
                }
            }
        }
    }

    fun bindInvitationCode(invitationCode: String, success: (Boolean) -> Unit) {
        InvitationApi.bindInvitationCode(BindInvitationCodeReq(invitationCode)) { data -> success(data.isSuccess) }
    }

    /** 获取用户邀请榜单，当天已有缓存时直接返回缓存 */
    fun fetchInvitationRankList(success: (GetInvitationRankListRsp) -> Unit) {
        // The cache comes first: a copy stored on the same calendar day is returned at once and no
        // request is made.
        if (invitationRankCache != null) {
            val today = Date()
            // Example: a cache written at 09:00 serves calls until midnight, and the first call on
            // the next day sends a request.
            if (today.year == invitationRankCache!!.updateTime.year &&
                today.month == invitationRankCache!!.updateTime.month &&
                today.date == invitationRankCache!!.updateTime.date) {
                success(invitationRankCache!!.rsp); return
            }
        }
        // A failed request calls nothing, even if an older cache from another day exists.
        ActivitiesApi.getInvitationRankList { data ->
            val busParam = data.busParam
            // Only a reply that succeeded and has a body replaces the cache and its timestamp.
            if (data.isSuccess && busParam != null) {
                invitationRankCache = InvitationRankCache(busParam, Date())
                success(busParam)
            }
        }
    }

    /** 检查新手任务是否完成 */
    fun checkNewbieTaskCompleted(success: (CheckNewbieTaskCompletedRsp) -> Unit) {
        ActivitiesApi.checkNewbieTaskCompleted { data -> data.busParam?.let(success) }
    }

    /** 领取新手任务奖励 */
    fun receiveNewbieTaskReward(success: (Boolean) -> Unit) {
        ActivitiesApi.receiveNewbieTaskReward { data -> success(data.isSuccess) }
    }

    /** 领取浏览攻略奖励 */
    fun fetchBrowseStrategyPrize() {
        ActivitiesApi.getBrowseStrategyPrize(BrowsePrizeToast)
    }

    /** 领取留评奖励 */
    fun fetchAppMarketCommentPrize() {
        ActivitiesApi.getAppMarketCommentPrize(CommentPrizeToast)
    }

    /** 领取开启日历提醒奖励 */
    fun fetchCalendarReminderPrize() {
        ActivitiesApi.getOpenCalendarReminderPrize(CalendarReminderPrizeToast)
    }

    /** 上报看广告完成次数 */
    fun reportIncentiveScore(incentiveVideoType: IncentiveVideoType, add: Int, success: (ReportScoreRsp) -> Unit) {
        // The time is formatted with underscores and to the second, and is used only inside the
        // code string below.
        val reqTime = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
        // The hashed text is add, the type's string form and the time, joined by underscores. For
        // example, add=3 gives "3_<type>_<time>". Two calls in the same second with the same add
        // and type produce the same code.
        val codeString = Md5Util.md5Hex("${add}_${incentiveVideoType}_${reqTime}").lowercase()
        // The request carries the type, the lowercased MD5 code and add. The time string itself is
        // not sent.
        val req = ReportScoreReq(incentiveVideoType, codeString, add)
        IncentiveVideoApi.reportScore(req) { data -> data.busParam?.let(success) }
    }

    /** 双倍收益 */
    fun doubleIncentiveScore(score: Int, success: (Boolean) -> Unit) {
        val req = DoubleScoreReq(score)
        IncentiveVideoApi.doubleScore(req) { data -> success(data.isSuccess) }
    }

    /** 新手红包 */
    fun receiveNoviceRedEnvelope(success: (ReceiveNoviceUserRedEnvelopeRsp) -> Unit) {
        AccountApi.receiveNoviceUserRedEnvelope { data -> data.busParam?.let(success) }
    }

    /** 获取弹窗 */
    fun fetchPopupWindow(popupWindowShow: PopupWindowShow, callBack: (BaseRsp<PopupWindowRsp>) -> Unit) {
        val req = GetPopupWindowReq(popupWindowShow)
        // callBack gets the whole response, but only when it has a body. Failures produce no call.
        AppSettingApi.getPopupWindowV2(req) { data -> data.busParam?.let { callBack(data) } }
    }

    /** 存储间隔广告观看记录 */
    fun insertIntervalIncentiveVideoRecord(success: () -> Unit) {
        // success runs only when isSuccess is true, and nothing is reported otherwise.
        ActivitiesApi.insertIntervalIncentiveVideoRecord { data -> if (data.isSuccess) success() }
    }

    /**
     * An empty string gives null without calling Gson. Otherwise Gson parses the text into cls,
     * and callers cast the result.
     */
    private fun fromJsonString(jsonString: String, cls: Class<*>): Any? {
        return if (jsonString.isNotEmpty()) Gson().fromJson(jsonString, cls) else null
    }

    /**
     * Rank reply stored with the time it was received. The whole object is saved as JSON, so the
     * date survives restarts through the stored string.
     */
    data class ApprenticeRankCache(
        var rsp: GetMyApprenticeRankListRsp,
        var updateTime: Date
    ) {
        override fun toString(): String = "TodayApprenticeRankList(rsp=$rsp, updateTime=$updateTime)"
    }

    /**
     * Same shape as ApprenticeRankCache, used by fetchInvitationRankList's same-day check.
     */
    data class InvitationRankCache(
        var rsp: GetInvitationRankListRsp,
        var updateTime: Date
    ) {
        override fun toString(): String = "TodayInvitationRankList(rsp=$rsp, updateTime=$updateTime)"
    }

    /**
     * Registers share keys from appGlobalSetting.appSetting. Callers must make sure
     * appGlobalSetting is non-null, because it is read with !!.
     */
    private fun initShareSdkConfig() {
        // 初始化微信分享
        val wxAppId = appGlobalSetting!!.appSetting.weChatAppId
        // The WeChat id and secret are used for both the chat and moments platforms.
        val wxAppSecret = appGlobalSetting!!.appSetting.weChatAppSecret
        // Registration is skipped when either value is null or empty. Keys registered earlier are
        // not removed.
        if (!wxAppId.isNullOrEmpty() && !wxAppSecret.isNullOrEmpty()) {
            val wxMap = HashMap<String, Any>()
            wxMap["AppId"] = wxAppId
            wxMap["AppSecret"] = wxAppSecret
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wxMap)
            // Both WeChat platforms get the same map instance.
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wxMap)
        }
        // 初始化QQ分享
        val qqAppId = appGlobalSetting!!.appSetting.qqAppId
        val qqAppSecret = appGlobalSetting!!.appSetting.qqAppSecret
        // The QQ id and secret are applied to both QQ and QZone under the same rule as WeChat.
        if (!qqAppId.isNullOrEmpty() && !qqAppSecret.isNullOrEmpty()) {
            val qqMap = HashMap<String, Any>()
            qqMap["AppId"] = qqAppId
            qqMap["AppSecret"] = qqAppSecret
            ShareSDK.setPlatformDevInfo(QQ.NAME, qqMap)
            ShareSDK.setPlatformDevInfo(QZone.NAME, qqMap)
        }
    }

    /**
     * Lets callers set or reset the flag that refreshAccountInfoInternal sets to true.
     */
    fun setAccountFetched(value: Boolean) {
        accountFetched = value
    }

    /**
     * True once the account request has been started here, or once a caller has set it; a finished
     * reply is not required.
     */
    fun isAccountFetched(): Boolean = accountFetched

    fun setAccountSynced(value: Boolean) {
        accountSynced = value
    }

    fun isAccountSynced(): Boolean = accountSynced

    /**
     * 登录后数据同步：调用 /account 接口，force 时再刷新用户基础信息
     */
    private fun refreshAccountInfoInternal(force: Boolean, cb: (Boolean) -> Unit) {
        // The flag is set before the request, so it records that the call was made, not that it
        // succeeded.
        accountFetched = true
        // Updating the timestamp makes fetchUserAccountInfoThrottled skip the network for the next
        // 1000 ms.
        lastAccountFetchTime = System.currentTimeMillis()
        // cb is passed into AccountRefreshCallback, and the reply is handled there.
        AccountApi.getUserAccountInfo(AccountRefreshCallback(cb))
        // force also marks the account synced and refreshes the base info. The login path passes
        // false, because its reply already holds the base info.
        if (force) {
            accountSynced = true
            // The empty lambda means the completion of this refresh is not waited on or reported.
            refreshUserBaseInfo(true) {}
        }
    }

    /**
     * 处理登录结果并保存用户信息
     */
    internal fun handleLoginResponseInternal(data: BaseRsp<UserBaseInfoRsp>, onLoginCompleted: (Boolean) -> Unit) {
        // The code is stored on every reply, successful or not.
        responseCode = data.code
        // Requires both success and a body. Otherwise no session field except responseCode
        // changes.
        if (data.isSuccess && data.busParam != null) {
            userBaseInfo = data.busParam!!
            // userId becomes non-zero here, which checkLoginOrRoute and the ad and message methods
            // treat as signed in.
            userId = userBaseInfo!!.id
            // The token is taken from the reply body, and !! throws if it is null.
            val authToken = userBaseInfo!!.authToken!!
            // The token must be set before the account refresh below. createBaseReq reads
            // authToken when the request is built, so the refresh carries the new token.
            this.authToken = authToken
            // Starts the account refresh without waiting for it. onLoginCompleted may run before
            // the account info arrives.
            refreshAccountInfoInternal(false) {}
            // Set only after a successful login, and never cleared here.
            loginEver = true
        }
        // Called on failure too, with false, so each login call reports exactly once.
        onLoginCompleted(data.isSuccess)
    }

}
