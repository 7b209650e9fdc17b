/*
 * Declares the account endpoints as a Retrofit interface: a Retrofit instance builds a proxy from
 * it that turns each method call into an HTTP POST under /account. Each endpoint is declared three
 * times with the same path, body type and response type. One copy returns a Retrofit Call, one an
 * RxJava 2 Flowable and one an Observable, so callers can choose callback, blocking or reactive
 * use. Responses are wrapped in BaseRsp, except the two paged flow lists, which use BasePageRsp.
 * When an endpoint changes, all three groups must be changed together or they will drift apart.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable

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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. The Flowable and Observable methods need an RxJava
 * 2 call adapter factory registered on the Retrofit builder; without one, Retrofit cannot create
 * those methods and calling them fails.
 */
interface AccountService {

    /**
     * The returned Call sends nothing until execute or enqueue is called, and it can run only
     * once; clone it to send the same request again.
     */
    @POST("/account/set_push_id")
    fun setUserPushId(@Body body: SetUserPushIdReq):Call<BaseRsp<Any>>

    /**
     * Both login endpoints and base_info decode into UserBaseInfoRsp, so changing that model
     * affects login and the later profile fetch alike.
     */
    @POST("/account/login_by_wechat")
    fun getUserBaseInfoByWeChatLogin(@Body body: WechatGetUserBaseInfoReq):Call<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/login_by_qq")
    fun getUserBaseInfoByQqLogin(@Body body: QqGetUserBaseInfoReq):Call<BaseRsp<UserBaseInfoRsp>>

    /**
     * The registered converter factory decides how this String is sent. A scalars converter sends
     * the raw text, while a JSON converter sends it as a quoted JSON string. The same applies to
     * every String body in this interface.
     */
    @POST("/account/md5")
    fun reportMD5(@Body body: String):Call<BaseRsp<Any>>

    @POST("/account/sms")
    fun getSms(@Body body: GetSmsReq):Call<BaseRsp<Any>>

    /**
     * The default of "" only lets Kotlin callers leave out the argument. Retrofit still converts
     * and sends it as the body. Java callers see a single method and must pass the value
     * themselves.
     */
    @POST("/account/logout")
    fun loginOut(@Body body: String=""):Call<BaseRsp<Any>>

    /**
     * Uses the same request type as getSms, so adding a field to GetSmsReq changes both request
     * bodies.
     */
    @POST("/account/check_phone")
    fun checkPhone(@Body body: GetSmsReq):Call<BaseRsp<Any>>

    @POST("/account/base_info")
    fun getUserBaseInfo(@Body body: String=""):Call<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/edit_profile")
    fun prefectUserInformation(@Body body: UserInformationReq):Call<BaseRsp<Any>>

    /**
     * This endpoint and binding_phone_no2 below take different request types, so a caller must
     * build the model that matches the path it calls.
     */
    @POST("/account/binding_phone_no")
    fun bandingPhoneNumber(@Body body: BandingPhoneNumberReq):Call<BaseRsp<Any>>

    @POST("/account/binding_phone_no2")
    fun bandingPhoneNumberV2(@Body body: BandingPhoneNumberV2Req):Call<BaseRsp<Any>>

    @POST("/account/account_info")
    fun getUserAccountInfo(@Body body: String=""):Call<BaseRsp<UserAccountInfoRsp>>

    /**
     * Returns BasePageRsp rather than BaseRsp, so callers read the items through the paged
     * wrapper.
     */
    @POST("/account/flow")
    fun getUserFlowAmountList(@Body body: UserFlowAmountListReq):Call<BasePageRsp<UserFlowAmountListRsp>>

    /**
     * Shares its element type with today_gold_flow below, but here the list arrives inside a paged
     * wrapper.
     */
    @POST("/account/gold_flow")
    fun getUserGoldCoinFlowAmountList(@Body body: UserGoldCoinFlowAmountListReq):Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>

    @POST("/account/newbie_surprise")
    fun receiveNoviceUserRedEnvelope(@Body body: String=""):Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>

    @POST("/account/today_earn")
    fun getTodayUserEarnMoney(@Body body: String=""):Call<BaseRsp<GetTodayUserEarnMoneyRsp>>

    /**
     * Same element type as gold_flow, but the list sits directly inside BaseRsp with no paging
     * wrapper.
     */
    @POST("/account/today_gold_flow")
    fun getTodayUserGoldCoinFlowAmountList(@Body body: GetTodayUserGoldCoinFlowAmountList):Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>

    /**
     * With BaseRsp<Any>, the payload has no modelled type, so callers can rely only on the
     * wrapper's own fields.
     */
    @POST("/account/gold_2_rmb")
    fun channgeGoldToRmb(@Body body: ChanngeGoldToRmbReq): Call<BaseRsp<Any>>

    @POST("/account/check_activity")
    fun checkHuoDong(@Body body: String=""): Call<BaseRsp<CheckHuoDongRsp>>

    @POST("/account/check_withdraw")
    fun checkUserWithdrawInfo(@Body body: String=""):Call<BaseRsp<CheckUserWithdrawInfoRsp>>

    /**
     * Last of the Call variants; the Flowable and Observable groups below repeat these paths in
     * the same order.
     */
    @POST("/account/welcome")
    fun welcomeAward(@Body body: String=""):Call<BaseRsp<Any>>


    //以下是flowable版本
    @POST("/account/set_push_id")
    fun setUserPushIdFlowable(@Body body: SetUserPushIdReq):Flowable<BaseRsp<Any>>

    /**
     * The Flowable from the RxJava 2 adapter is cold: it sends a request on each subscription, so
     * subscribing twice posts twice. It emits one item and then completes. When the declared type
     * is the body itself, as here, a non-2xx status arrives as an HttpException error.
     */
    @POST("/account/login_by_wechat")
    fun getUserBaseInfoByWeChatLoginFlowable(@Body body: WechatGetUserBaseInfoReq):Flowable<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/login_by_qq")
    fun getUserBaseInfoByQqLoginFlowable(@Body body: QqGetUserBaseInfoReq):Flowable<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/md5")
    fun reportMD5Flowable(@Body body: String):Flowable<BaseRsp<Any>>

    @POST("/account/sms")
    fun getSmsFlowable(@Body body: GetSmsReq):Flowable<BaseRsp<Any>>

    /**
     * As with the Call version, the empty default body is still sent through the converter.
     */
    @POST("/account/logout")
    fun loginOutFlowable(@Body body: String=""):Flowable<BaseRsp<Any>>

    @POST("/account/check_phone")
    fun checkPhoneFlowable(@Body body: GetSmsReq):Flowable<BaseRsp<Any>>

    @POST("/account/base_info")
    fun getUserBaseInfoFlowable(@Body body: String=""):Flowable<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/edit_profile")
    fun prefectUserInformationFlowable(@Body body: UserInformationReq):Flowable<BaseRsp<Any>>

    @POST("/account/binding_phone_no")
    fun bandingPhoneNumberFlowable(@Body body: BandingPhoneNumberReq):Flowable<BaseRsp<Any>>

    @POST("/account/binding_phone_no2")
    fun bandingPhoneNumberV2Flowable(@Body body: BandingPhoneNumberV2Req):Flowable<BaseRsp<Any>>

    @POST("/account/account_info")
    fun getUserAccountInfoFlowable(@Body body: String=""):Flowable<BaseRsp<UserAccountInfoRsp>>

    /**
     * Paged in the same way as getUserFlowAmountList, through BasePageRsp.
     */
    @POST("/account/flow")
    fun getUserFlowAmountListFlowable(@Body body: UserFlowAmountListReq):Flowable<BasePageRsp<UserFlowAmountListRsp>>

    @POST("/account/gold_flow")
    fun getUserGoldCoinFlowAmountListFlowable(@Body body: UserGoldCoinFlowAmountListReq):Flowable<BasePageRsp<UserGoldCoinFlowAmountListRsp>>

    @POST("/account/newbie_surprise")
    fun receiveNoviceUserRedEnvelopeFlowable(@Body body: String=""):Flowable<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>

    @POST("/account/today_earn")
    fun getTodayUserEarnMoneyFlowable(@Body body: String=""):Flowable<BaseRsp<GetTodayUserEarnMoneyRsp>>

    /**
     * Emits a single unpaged list inside BaseRsp, like its Call counterpart.
     */
    @POST("/account/today_gold_flow")
    fun getTodayUserGoldCoinFlowAmountListFlowable(@Body body: GetTodayUserGoldCoinFlowAmountList):Flowable<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>

    @POST("/account/gold_2_rmb")
    fun channgeGoldToRmbFlowable(@Body body: ChanngeGoldToRmbReq):Flowable<BaseRsp<Any>>

    @POST("/account/check_activity")
    fun checkHuoDongFlowable(@Body body: String=""):Flowable<BaseRsp<CheckHuoDongRsp>>

    @POST("/account/check_withdraw")
    fun checkUserWithdrawInfoFlowable(@Body body: String=""):Flowable<BaseRsp<CheckUserWithdrawInfoRsp>>

    /**
     * Last Flowable variant; the Observable group below mirrors the same order.
     */
    @POST("/account/welcome")
    fun welcomeAwardFlowable(@Body body: String=""):Flowable<BaseRsp<Any>>
    
    

    //以下是Observable版本
    @POST("/account/set_push_id")
    fun setUserPushIdObservable(@Body body: SetUserPushIdReq):Observable<BaseRsp<Any>>

    /**
     * Each Observable is also cold and posts once per subscriber. It emits at most one item, so
     * its lack of backpressure compared with Flowable makes no practical difference here.
     */
    @POST("/account/login_by_wechat")
    fun getUserBaseInfoByWeChatLoginObservable(@Body body: WechatGetUserBaseInfoReq):Observable<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/login_by_qq")
    fun getUserBaseInfoByQqLoginObservable(@Body body: QqGetUserBaseInfoReq):Observable<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/md5")
    fun reportMD5Observable(@Body body: String):Observable<BaseRsp<Any>>

    @POST("/account/sms")
    fun getSmsObservable(@Body body: GetSmsReq):Observable<BaseRsp<Any>>

    @POST("/account/logout")
    fun loginOutObservable(@Body body: String=""):Observable<BaseRsp<Any>>

    @POST("/account/check_phone")
    fun checkPhoneObservable(@Body body: GetSmsReq):Observable<BaseRsp<Any>>

    @POST("/account/base_info")
    fun getUserBaseInfoObservable(@Body body: String=""):Observable<BaseRsp<UserBaseInfoRsp>>

    @POST("/account/edit_profile")
    fun prefectUserInformationObservable(@Body body: UserInformationReq):Observable<BaseRsp<Any>>

    @POST("/account/binding_phone_no")
    fun bandingPhoneNumberObservable(@Body body: BandingPhoneNumberReq):Observable<BaseRsp<Any>>

    @POST("/account/binding_phone_no2")
    fun bandingPhoneNumberV2Observable(@Body body: BandingPhoneNumberV2Req):Observable<BaseRsp<Any>>

    @POST("/account/account_info")
    fun getUserAccountInfoObservable(@Body body: String=""):Observable<BaseRsp<UserAccountInfoRsp>>

    /**
     * Uses BasePageRsp, matching the Call and Flowable versions of this path.
     */
    @POST("/account/flow")
    fun getUserFlowAmountListObservable(@Body body: UserFlowAmountListReq):Observable<BasePageRsp<UserFlowAmountListRsp>>

    @POST("/account/gold_flow")
    fun getUserGoldCoinFlowAmountListObservable(@Body body: UserGoldCoinFlowAmountListReq):Observable<BasePageRsp<UserGoldCoinFlowAmountListRsp>>

    @POST("/account/newbie_surprise")
    fun receiveNoviceUserRedEnvelopeObservable(@Body body: String=""):Observable<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>

    @POST("/account/today_earn")
    fun getTodayUserEarnMoneyObservable(@Body body: String=""):Observable<BaseRsp<GetTodayUserEarnMoneyRsp>>

    /**
     * Unpaged list in BaseRsp, matching the other two variants of today_gold_flow.
     */
    @POST("/account/today_gold_flow")
    fun getTodayUserGoldCoinFlowAmountListObservable(@Body body: GetTodayUserGoldCoinFlowAmountList):Observable<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>

    @POST("/account/gold_2_rmb")
    fun channgeGoldToRmbObservable(@Body body: ChanngeGoldToRmbReq):Observable<BaseRsp<Any>>

    @POST("/account/check_activity")
    fun checkHuoDongObservable(@Body body: String=""):Observable<BaseRsp<CheckHuoDongRsp>>

    @POST("/account/check_withdraw")
    fun checkUserWithdrawInfoObservable(@Body body: String=""):Observable<BaseRsp<CheckUserWithdrawInfoRsp>>

    /**
     * Like every String-bodied method here, this sends the default empty string through the
     * registered converter, which formats it as described above.
     */
    @POST("/account/welcome")
    fun welcomeAwardObservable(@Body body: String=""):Observable<BaseRsp<Any>>
}
