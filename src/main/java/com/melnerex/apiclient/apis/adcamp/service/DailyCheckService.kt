/*
 * Declares the daily sign-in HTTP endpoints for Retrofit, which turns each annotated method into a
 * POST request to its path, relative to the client's base URL. Each endpoint appears three times
 * with the same path and body. Only the return wrapper differs: a Retrofit Call, an RxJava 2
 * Observable or a Flowable. Every response is parsed into BaseRsp wrapping that endpoint's payload
 * type. The interface holds no state, and callers pick the variant that suits their threading
 * style.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DailyCheckDTO
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.apiclient.apis.adcamp.models.TodaySignInDTO
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The default empty body lets Kotlin callers leave out the argument, but Java callers must pass it
 * because Kotlin default arguments are not seen from Java here. How the String body is encoded
 * depends on the converter registered with Retrofit.
 */
interface DailyCheckService {
    /**
     * 签到
     *
     */
    @POST("/daily/sign_in")
    fun signIn(@Body body: String = ""): Call<BaseRsp<SignInRsp>>

    /**
     * The Observable and Flowable variants need an RxJava 2 call adapter factory on the Retrofit
     * instance. The request goes out on subscription, and each new subscription sends it again.
     */
    @POST("/daily/sign_in")
    fun signInObservable(@Body body: String = ""): Observable<BaseRsp<SignInRsp>>

    /**
     * Flowable adds backpressure support, but one HTTP response still yields at most one item
     * before completing or erroring.
     */
    @POST("/daily/sign_in")
    fun signInFlowable(@Body body: String = ""): Flowable<BaseRsp<SignInRsp>>

    /**
     * 看视频签到
     *
     */
    @POST("/daily/watch_video_sign_in")
    fun watchVideoSignIn(@Body body: String = ""): Call<BaseRsp<SignInRsp>>

    @POST("/daily/watch_video_sign_in")
    fun watchVideoSignInObservable(@Body body: String = ""): Observable<BaseRsp<SignInRsp>>

    @POST("/daily/watch_video_sign_in")
    fun watchVideoSignInFlowable(@Body body: String = ""): Flowable<BaseRsp<SignInRsp>>

    /**
     * 签到补登
     *
     */
    @POST("/daily/sign_in/supplement")
    fun supplement(@Body body: String = ""): Call<BaseRsp<SignInRsp>>

    @POST("/daily/sign_in/supplement")
    fun supplementObservable(@Body body: String = ""): Observable<BaseRsp<SignInRsp>>

    @POST("/daily/sign_in/supplement")
    fun supplementFlowable(@Body body: String = ""): Flowable<BaseRsp<SignInRsp>>

    /**
     * 安装签到
     *
     */
    @POST("/daily/sign_in/install")
    fun installSignIn(@Body body: String = ""): Call<BaseRsp<SignInRsp>>

    @POST("/daily/sign_in/install")
    fun installSignInObservable(@Body body: String = ""): Observable<BaseRsp<SignInRsp>>

    @POST("/daily/sign_in/install")
    fun installSignInFlowable(@Body body: String = ""): Flowable<BaseRsp<SignInRsp>>

    /**
     * 重启签到
     *
     */
    @POST("/daily/sign_in/restart")
    fun restartSignIn(@Body body: String = ""): Call<BaseRsp<SignInRsp>>

    @POST("/daily/sign_in/restart")
    fun restartSignInObservable(@Body body: String = ""): Observable<BaseRsp<SignInRsp>>

    @POST("/daily/sign_in/restart")
    fun restartSignInFlowable(@Body body: String = ""): Flowable<BaseRsp<SignInRsp>>

    /**
     * 签到翻倍
     *
     */
    @POST("/daily/sign_in/double")
    fun doubleSignIn(@Body body: String = ""): Call<BaseRsp<SignInRsp>>

    /**
     * Supplement, install, restart and double sign-in all share the SignInRsp payload, so one
     * response model covers every sign-in action in this interface.
     */
    @POST("/daily/sign_in/double")
    fun doubleSignInObservable(@Body body: String = ""): Observable<BaseRsp<SignInRsp>>

    @POST("/daily/sign_in/double")
    fun doubleSignInFlowable(@Body body: String = ""): Flowable<BaseRsp<SignInRsp>>

    /**
     * 获取今日签到信息
     *
     */
    @POST("/daily/sign_in/today_info")
    fun getTodaySignInInfo(@Body body: String = ""): Call<BaseRsp<TodaySignInDTO>>

    @POST("/daily/sign_in/today_info")
    fun getTodaySignInInfoObservable(@Body body: String = ""): Observable<BaseRsp<TodaySignInDTO>>

    @POST("/daily/sign_in/today_info")
    fun getTodaySignInInfoFlowable(@Body body: String = ""): Flowable<BaseRsp<TodaySignInDTO>>

    /**
     * 获取每日签到信息
     *
     */
    @POST("/daily/sign_in/infos")
    fun getDailyCheck(@Body body: String = ""): Call<BaseRsp<MutableList<DailyCheckDTO>>>

    /**
     * The Call variant declares MutableList and the Rx variants declare List. Both erase to
     * java.util.List at runtime, so the converter parses the same JSON array either way.
     */
    @POST("/daily/sign_in/infos")
    fun getDailyCheckObservable(@Body body: String = ""): Observable<BaseRsp<List<DailyCheckDTO>>>

    @POST("/daily/sign_in/infos")
    fun getDailyCheckFlowable(@Body body: String = ""): Flowable<BaseRsp<List<DailyCheckDTO>>>

    /**
     * 获取每日看视频签到信息
     *
     */
    @POST("/daily/watch_video_sign_in/infos")
    fun getDailyWatchVideoCheck(@Body body: String = ""): Call<BaseRsp<MutableList<DailyCheckDTO>>>

    @POST("/daily/watch_video_sign_in/infos")
    fun getDailyWatchVideoCheckObservable(@Body body: String = ""): Observable<BaseRsp<List<DailyCheckDTO>>>

    @POST("/daily/watch_video_sign_in/infos")
    fun getDailyWatchVideoCheckFlowable(@Body body: String = ""): Flowable<BaseRsp<List<DailyCheckDTO>>>

    /**
     * 获取今日看视频签到信息
     *
     */
    @POST("/daily/watch_video_sign_in/today_info")
    fun getTodayWatchVideoSignInInfo(@Body body: String = ""): Call<BaseRsp<TodayWatchVideoSignInDTO>>

    @POST("/daily/watch_video_sign_in/today_info")
    fun getTodayWatchVideoSignInInfoObservable(@Body body: String = ""): Observable<BaseRsp<TodayWatchVideoSignInDTO>>

    @POST("/daily/watch_video_sign_in/today_info")
    fun getTodayWatchVideoSignInInfoFlowable(@Body body: String = ""): Flowable<BaseRsp<TodayWatchVideoSignInDTO>>

    /**
     * 分享邀请链接
     *
     */
    @POST("/daily/share/url")
    fun todayShareInvitationUrl(@Body body: String = ""): Call<BaseRsp<Any?>>

    /**
     * The Call variant's Any? and this Any make no runtime difference because Retrofit does not
     * see Kotlin nullability. The payload becomes whatever structure the converter builds for Any.
     */
    @POST("/daily/share/url")
    fun todayShareInvitationUrlObservable(@Body body: String = ""): Observable<BaseRsp<Any>>

    @POST("/daily/share/url")
    fun todayShareInvitationUrlFlowable(@Body body: String = ""): Flowable<BaseRsp<Any>>
}
