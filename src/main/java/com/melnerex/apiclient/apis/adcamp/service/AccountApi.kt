/*
 * Exposes the account endpoints of AccountService in two forms that share the same names. The
 * first form is a set of callback wrappers that enqueue the Retrofit call asynchronously and hand
 * the outcome to a per-endpoint callback object. The second form is a set of suspend functions
 * that run the same call synchronously on Dispatchers.IO and return the parsed body. Both forms
 * obtain the service through accountService on every request, so no client or Call is kept between
 * calls. Kotlin tells the two forms apart by parameter count: only the callback form takes a
 * function parameter.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberReq
import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberV2Req
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq
import com.melnerex.apiclient.apis.adcamp.models.CheckHuoDongRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserWithdrawInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSmsReq
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserEarnMoneyRsp
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserGoldCoinFlowAmountList
import com.melnerex.apiclient.apis.adcamp.models.QqGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp
import com.melnerex.apiclient.apis.adcamp.models.SetUserPushIdReq
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserInformationReq
import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Account Api
 * 账号相关接口
 */
object AccountApi {

    /**
     * This is a getter, not a stored value, so every read builds a new client from
     * ApiConfig.instance and a new AccountService proxy. Each wrapper below reads it once per
     * call, so a change to ApiConfig.instance applies to the next request.
     */
    val accountService: AccountService
        get() = EncryptRetrofitClient.instance.retrofit(ApiConfig.instance)
            .create(AccountService::class.java)

    /**
     * 绑定手机号码
     */
    fun bandingPhoneNumber(req: BandingPhoneNumberReq, callback: (BaseRsp<Any>) -> Unit)=
            accountService.bandingPhoneNumber(req).enqueue(BandingPhoneNumberCallback(callback))

    /**
     * 绑定手机号码
     */
    fun bandingPhoneNumberV2(req: BandingPhoneNumberV2Req, callback: (BaseRsp<Any>) -> Unit)=
            accountService.bandingPhoneNumberV2(req).enqueue(BandingPhoneNumberV2Callback(callback))

    /**
     * 领取积分兑换金额
     */
    fun channgeGoldToRmb(req: ChanngeGoldToRmbReq, callback: (BaseRsp<Any>) -> Unit)=
            accountService.channgeGoldToRmb(req).enqueue(ChanngeGoldToRmbCallback(callback))

    /**
     * 获取营销活动
     */
    fun checkHuoDong(callback: (BaseRsp<CheckHuoDongRsp>) -> Unit)=
            accountService.checkHuoDong().enqueue(CheckHuoDongCallback(callback))

    /**
     * 校验手机号
     */
    fun checkPhone(req: GetSmsReq, callback: (BaseRsp<Any>) -> Unit)=
            accountService.checkPhone(req).enqueue(CheckPhoneCallback(callback))

    /**
     * 检查用户提现验证方式与手机号码
     */
    fun checkUserWithdrawInfo(callback: (BaseRsp<CheckUserWithdrawInfoRsp>) -> Unit)=
            accountService.checkUserWithdrawInfo().enqueue(CheckUserWithdrawInfoCallback(callback))

    /**
     * 获取短信
     */
    fun getSms(req: GetSmsReq, callback: (BaseRsp<Any>) -> Unit)=
            accountService.getSms(req).enqueue(GetSmsCallback(callback))

    /**
     * 今日入账和累计收益
     */
    fun getTodayUserEarnMoney(callback: (BaseRsp<GetTodayUserEarnMoneyRsp>) -> Unit)=
            accountService.getTodayUserEarnMoney().enqueue(GetTodayUserEarnMoneyCallback(callback))

    /**
     * 获取今日积分流水
     */
    fun getTodayUserGoldCoinFlowAmountList(req: GetTodayUserGoldCoinFlowAmountList, callback: (BaseRsp<List<UserGoldCoinFlowAmountListRsp>>) -> Unit)=
            accountService.getTodayUserGoldCoinFlowAmountList(req).enqueue(GetTodayUserGoldCoinFlowAmountListCallback(callback))

    /**
     * 获取用户余额信息
     */
    fun getUserAccountInfo(callback: (BaseRsp<UserAccountInfoRsp>) -> Unit)=
            accountService.getUserAccountInfo().enqueue(GetUserAccountInfoCallback(callback))

    /**
     * 获取用户基本信息
     */
    fun getUserBaseInfo(callback: (BaseRsp<UserBaseInfoRsp>) -> Unit)=
            accountService.getUserBaseInfo().enqueue(GetUserBaseInfoCallback(callback))

    /**
     * qq联合登录后获取用户基本信息
     */
    fun getUserBaseInfoByQqLogin(req: QqGetUserBaseInfoReq, callback: (BaseRsp<UserBaseInfoRsp>) -> Unit)=
            accountService.getUserBaseInfoByQqLogin(req).enqueue(GetUserBaseInfoByQqLoginCallback(callback))

    /**
     * 微信联合登录后获取用户基本信息
     */
    fun getUserBaseInfoByWeChatLogin(req: WechatGetUserBaseInfoReq, callback: (BaseRsp<UserBaseInfoRsp>) -> Unit)=
            accountService.getUserBaseInfoByWeChatLogin(req).enqueue(GetUserBaseInfoByWeChatLoginCallback(callback))

    /**
     * 获取用户收益流水列表
     */
    fun getUserFlowAmountList(req: UserFlowAmountListReq, callback: (BasePageRsp<UserFlowAmountListRsp>) -> Unit)=
            accountService.getUserFlowAmountList(req).enqueue(GetUserFlowAmountListCallback(callback))

    /**
     * 获取用户积分流水列表
     */
    fun getUserGoldCoinFlowAmountList(req: UserGoldCoinFlowAmountListReq, callback: (BasePageRsp<UserGoldCoinFlowAmountListRsp>) -> Unit)=
            accountService.getUserGoldCoinFlowAmountList(req).enqueue(GetUserGoldCoinFlowAmountListCallback(callback))

    /**
     * 用户注销
     */
    fun loginOut(callback: (BaseRsp<Any>) -> Unit)=
            accountService.loginOut().enqueue(LoginOutCallback(callback))

    /**
     * 完善用户信息
     */
    fun prefectUserInformation(req: UserInformationReq, callback: (BaseRsp<Any>) -> Unit)=
            accountService.prefectUserInformation(req).enqueue(PrefectUserInformationCallback(callback))

    /**
     * 领取新人红包
     */
    fun receiveNoviceUserRedEnvelope(callback: (BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>) -> Unit)=
            accountService.receiveNoviceUserRedEnvelope().enqueue(ReceiveNoviceUserRedEnvelopeCallback(callback))

    /**
     * 上报MD5
     */
    fun reportMD5(req: String, callback: (BaseRsp<Any>) -> Unit)=
            accountService.reportMD5(req).enqueue(ReportMD5Callback(callback))

    /**
     * 上报用户推送id
     */
    fun setUserPushId(req: SetUserPushIdReq, callback: (BaseRsp<Any>) -> Unit)=
            accountService.setUserPushId(req).enqueue(SetUserPushIdCallback(callback))

    /**
     * 领取欢迎奖励
     */
    fun welcomeAward(callback: (BaseRsp<Any>) -> Unit)=
            accountService.welcomeAward().enqueue(WelcomeAwardCallback(callback))

    //以下为协同方法
    /**
     * 绑定手机号码
     */
    suspend fun bandingPhoneNumber(req: BandingPhoneNumberReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // execute() blocks the current thread until the response arrives, which is why it runs
        // inside withContext(Dispatchers.IO). For a non-2xx status, body() is null and the !!
        // throws NullPointerException to the awaiting caller instead of returning.
        accountService.bandingPhoneNumber(req).execute().body()!!
    }

    /**
     * 绑定手机号码
     */
    suspend fun bandingPhoneNumberV2(req: BandingPhoneNumberV2Req): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // This sends the same kind of request as bandingPhoneNumber, but uses the V2 service
        // method and its own request type. An IOException from execute() on a network failure
        // propagates out of withContext to the caller.
        accountService.bandingPhoneNumberV2(req).execute().body()!!
    }

    /**
     * 领取积分兑换金额
     */
    suspend fun channgeGoldToRmb(req: ChanngeGoldToRmbReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // The BaseRsp returned is whatever the converter parsed from a 2xx body. Nothing here
        // inspects its contents, so any outcome reported inside the envelope is left for the
        // caller to check.
        accountService.channgeGoldToRmb(req).execute().body()!!
    }

    /**
     * 获取营销活动
     */
    suspend fun checkHuoDong(): BaseRsp<CheckHuoDongRsp> = withContext(Dispatchers.IO) {
        // The Call is created and executed in one expression. A Retrofit Call may be executed only
        // once, so each invocation must build its own.
        accountService.checkHuoDong().execute().body()!!
    }

    /**
     * 校验手机号
     */
    suspend fun checkPhone(req: GetSmsReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // checkPhone takes GetSmsReq, the same request type as getSms. The two differ only in
        // which service method receives it.
        accountService.checkPhone(req).execute().body()!!
    }

    /**
     * 检查用户提现验证方式与手机号码
     */
    suspend fun checkUserWithdrawInfo(): BaseRsp<CheckUserWithdrawInfoRsp> = withContext(Dispatchers.IO) {
        // withContext returns the value of the block's last expression, here the non-null body, as
        // the result of the suspend function.
        accountService.checkUserWithdrawInfo().execute().body()!!
    }

    /**
     * 获取短信
     */
    suspend fun getSms(req: GetSmsReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // withContext suspends the caller until the block finishes, so a coroutine on the main
        // dispatcher can await this while the blocking work stays on the IO pool.
        accountService.getSms(req).execute().body()!!
    }

    /**
     * 今日入账和累计收益
     */
    suspend fun getTodayUserEarnMoney(): BaseRsp<GetTodayUserEarnMoneyRsp> = withContext(Dispatchers.IO) {
        // accountService is read inside the IO block. The client is therefore built on an IO
        // thread from ApiConfig.instance as it stands at that moment.
        accountService.getTodayUserEarnMoney().execute().body()!!
    }

    /**
     * 获取今日积分流水
     */
    suspend fun getTodayUserGoldCoinFlowAmountList(req: GetTodayUserGoldCoinFlowAmountList): BaseRsp<List<UserGoldCoinFlowAmountListRsp>> = withContext(Dispatchers.IO) {
        // The result is a BaseRsp wrapping a List, not a BasePageRsp like the two flow-list
        // methods below, although its elements share their type with
        // getUserGoldCoinFlowAmountList.
        accountService.getTodayUserGoldCoinFlowAmountList(req).execute().body()!!
    }

    /**
     * 获取用户余额信息
     */
    suspend fun getUserAccountInfo(): BaseRsp<UserAccountInfoRsp> = withContext(Dispatchers.IO) {
        // Retrofit gives a null body for 204 and 205 responses as well. An empty success reply
        // therefore throws here just as an error status does.
        accountService.getUserAccountInfo().execute().body()!!
    }

    /**
     * 获取用户基本信息
     */
    suspend fun getUserBaseInfo(): BaseRsp<UserBaseInfoRsp> = withContext(Dispatchers.IO) {
        // For example, a 401 reply makes body() null and the !! throws. The error payload stays in
        // errorBody(), which this code does not read.
        accountService.getUserBaseInfo().execute().body()!!
    }

    /**
     * qq联合登录后获取用户基本信息
     */
    suspend fun getUserBaseInfoByQqLogin(req: QqGetUserBaseInfoReq): BaseRsp<UserBaseInfoRsp> = withContext(Dispatchers.IO) {
        // The QQ and WeChat variants return the same UserBaseInfoRsp type as getUserBaseInfo. Only
        // the request type and the service method differ.
        accountService.getUserBaseInfoByQqLogin(req).execute().body()!!
    }

    /**
     * 微信联合登录后获取用户基本信息
     */
    suspend fun getUserBaseInfoByWeChatLogin(req: WechatGetUserBaseInfoReq): BaseRsp<UserBaseInfoRsp> = withContext(Dispatchers.IO) {
        // In the callback overload the result goes to the callback object. Here a failure is
        // thrown into the caller's coroutine, so callers need their own try/catch.
        accountService.getUserBaseInfoByWeChatLogin(req).execute().body()!!
    }

    /**
     * 获取用户收益流水列表
     */
    suspend fun getUserFlowAmountList(req: UserFlowAmountListReq): BasePageRsp<UserFlowAmountListRsp> = withContext(Dispatchers.IO) {
        // The result is a BasePageRsp rather than a BaseRsp, matching the type the callback
        // overload passes on.
        accountService.getUserFlowAmountList(req).execute().body()!!
    }

    /**
     * 获取用户积分流水列表
     */
    suspend fun getUserGoldCoinFlowAmountList(req: UserGoldCoinFlowAmountListReq): BasePageRsp<UserGoldCoinFlowAmountListRsp> = withContext(Dispatchers.IO) {
        // A call with only req resolves to this suspend overload and so needs a coroutine. Adding
        // a function argument selects the enqueueing version instead.
        accountService.getUserGoldCoinFlowAmountList(req).execute().body()!!
    }

    /**
     * 用户注销
     */
    suspend fun loginOut(): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // With no arguments, loginOut resolves to this suspend form. The callback form needs the
        // function argument.
        accountService.loginOut().execute().body()!!
    }

    /**
     * 完善用户信息
     */
    suspend fun prefectUserInformation(req: UserInformationReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // The request object is passed through unchanged. Its serialization is decided by the
        // converter configured in the Retrofit client.
        accountService.prefectUserInformation(req).execute().body()!!
    }

    /**
     * 领取新人红包
     */
    suspend fun receiveNoviceUserRedEnvelope(): BaseRsp<ReceiveNoviceUserRedEnvelopeRsp> = withContext(Dispatchers.IO) {
        // Each call sends a fresh request, and nothing in this object tracks earlier calls. Two
        // calls therefore send two requests.
        accountService.receiveNoviceUserRedEnvelope().execute().body()!!
    }

    /**
     * 上报MD5
     */
    suspend fun reportMD5(req: String): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // req is a plain String passed straight to the service method. How it is placed in the
        // request is set by AccountService's declaration.
        accountService.reportMD5(req).execute().body()!!
    }

    /**
     * 上报用户推送id
     */
    suspend fun setUserPushId(req: SetUserPushIdReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // Like every suspend method here, this returns only after the whole response has been read
        // and converted on the IO thread.
        accountService.setUserPushId(req).execute().body()!!
    }

    /**
     * 领取欢迎奖励
     */
    suspend fun welcomeAward(): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // If the coroutine is cancelled, withContext does not return the result; any exception
        // thrown by execute() still leaves through withContext to the caller.
        accountService.welcomeAward().execute().body()!!
    }

}
