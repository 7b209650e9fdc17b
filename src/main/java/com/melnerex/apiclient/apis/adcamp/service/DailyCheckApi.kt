/*
 * Exposes each daily sign-in request of DailyCheckService in two forms: a suspend function that
 * runs the request on the IO dispatcher and returns the parsed body, and a callback overload that
 * queues the request and passes the body to a lambda. Both forms start from getDailyCheckService,
 * which builds its proxy from EncryptRetrofitClient.instance with ApiConfig.instance, so settings
 * such as the base address and encryption come from there. The object keeps no state of its own,
 * and calls can be made in any order.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DailyCheckDTO
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.apiclient.apis.adcamp.models.TodaySignInDTO
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 签到
 */
object DailyCheckApi {

    /**
     * A new service proxy is built from the shared Retrofit instance on every call.
     */
    fun getDailyCheckService(): DailyCheckService {
        // Each interface method on the returned proxy yields a fresh Retrofit Call, and a Call can
        // be executed or enqueued only once, so every wrapper below asks for a new Call for each
        // request.
        return EncryptRetrofitClient.instance.retrofit(ApiConfig.instance).create(DailyCheckService::class.java)
    }

    /**
     * 获取今日签到信息
     */
    suspend fun getTodaySignInInfo() = withContext(Dispatchers.IO) {
        // execute() blocks until the response arrives, which is why it runs inside
        // withContext(Dispatchers.IO). Retrofit's body() is null for a non-2xx status, so the !!
        // turns that case into a NullPointerException in the caller. Network errors from execute()
        // reach the caller as IOException.
        getDailyCheckService().getTodaySignInInfo().execute().body()!!
    }

    /**
     * Callback overload: it returns at once and never suspends, so a caller can use it without a
     * coroutine scope.
     */
    fun getTodaySignInInfo(callback: (BaseRsp<TodaySignInDTO>) -> Unit) {
        // enqueue hands the Call to Retrofit's own dispatcher, and one of the two overrides runs
        // later on Retrofit's callback executor.
        getDailyCheckService().getTodaySignInInfo().enqueue(object : Callback<BaseRsp<TodaySignInDTO>> {
            override fun onResponse(call: Call<BaseRsp<TodaySignInDTO>>, response: Response<BaseRsp<TodaySignInDTO>>) {
                // The lambda runs only when a body was parsed. For example, a 500 status reaches
                // onResponse with a null body, and the caller's lambda is then never invoked.
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<TodaySignInDTO>>, t: Throwable) {

            }
        })
    }

    /**
     * 获取签到数据
     */
    suspend fun getDailyCheck() = withContext(Dispatchers.IO) {
        // This has the same blocking-on-IO pattern and the same NullPointerException on a null
        // body as getTodaySignInInfo.
        getDailyCheckService().getDailyCheck().execute().body()!!
    }

    /**
     * The payload arrives as a MutableList<DailyCheckDTO> inside BaseRsp. Its size and order are
     * exactly what the response decoded to, and this code neither sorts nor filters them.
     */
    fun getDailyCheck(callback: (BaseRsp<MutableList<DailyCheckDTO>>) -> Unit) {
        getDailyCheckService().getDailyCheck().enqueue(object : Callback<BaseRsp<MutableList<DailyCheckDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<MutableList<DailyCheckDTO>>>,
                response: Response<BaseRsp<MutableList<DailyCheckDTO>>>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<MutableList<DailyCheckDTO>>>, t: Throwable) {

            }
        })
    }

    /**
     * 获取观看视频签到数据
     */
    suspend fun getDailyWatchVideoCheck() = withContext(Dispatchers.IO) {
        getDailyCheckService().getDailyWatchVideoCheck().execute().body()!!
    }

    fun getDailyWatchVideoCheck(callback: (BaseRsp<MutableList<DailyCheckDTO>>) -> Unit) {
        // This uses the same list payload type as getDailyCheck, so a caller can render both check
        // lists with one handler.
        getDailyCheckService().getDailyWatchVideoCheck().enqueue(object : Callback<BaseRsp<MutableList<DailyCheckDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<MutableList<DailyCheckDTO>>>,
                response: Response<BaseRsp<MutableList<DailyCheckDTO>>>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<MutableList<DailyCheckDTO>>>, t: Throwable) {

            }
        })
    }

    /**
     * 获取今日观看视频签到信息
     */
    suspend fun getTodayWatchVideoSignInInfo() = withContext(Dispatchers.IO) {
        // The result carries TodayWatchVideoSignInDTO rather than TodaySignInDTO, so the video and
        // plain "today" states are read separately.
        getDailyCheckService().getTodayWatchVideoSignInInfo().execute().body()!!
    }

    fun getTodayWatchVideoSignInInfo(callback: (BaseRsp<TodayWatchVideoSignInDTO>) -> Unit) {
        getDailyCheckService().getTodayWatchVideoSignInInfo()
            .enqueue(object : Callback<BaseRsp<TodayWatchVideoSignInDTO>> {
                override fun onResponse(
                    call: Call<BaseRsp<TodayWatchVideoSignInDTO>>,
                    response: Response<BaseRsp<TodayWatchVideoSignInDTO>>
                ) {
                    response.body()?.let { callback(it) }
                }

                override fun onFailure(call: Call<BaseRsp<TodayWatchVideoSignInDTO>>, t: Throwable) {

                }
            })
    }

    /**
     * 双签
     */
    suspend fun doubleSignIn() = withContext(Dispatchers.IO) {
        getDailyCheckService().doubleSignIn().execute().body()!!
    }

    /**
     * Every sign-in action here, from this one through watchVideoSignIn, delivers
     * BaseRsp<SignInRsp>. A single result handler can therefore serve double, install, restart,
     * normal, supplement and video sign-in alike.
     */
    fun doubleSignIn(callback: (BaseRsp<SignInRsp>) -> Unit) {
        getDailyCheckService().doubleSignIn().enqueue(object : Callback<BaseRsp<SignInRsp>> {
            override fun onResponse(call: Call<BaseRsp<SignInRsp>>, response: Response<BaseRsp<SignInRsp>>) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<SignInRsp>>, t: Throwable) {

            }
        })
    }

    /**
     * 安装后签到
     */
    suspend fun installSignIn() = withContext(Dispatchers.IO) {
        getDailyCheckService().installSignIn().execute().body()!!
    }

    /**
     * Each invocation sends a new request, and nothing here stops the same action from being sent
     * twice in a row.
     */
    fun installSignIn(callback: (BaseRsp<SignInRsp>) -> Unit) {
        getDailyCheckService().installSignIn().enqueue(object : Callback<BaseRsp<SignInRsp>> {
            override fun onResponse(call: Call<BaseRsp<SignInRsp>>, response: Response<BaseRsp<SignInRsp>>) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<SignInRsp>>, t: Throwable) {

            }
        })
    }

    /**
     * 重启签到
     */
    suspend fun restartSignIn() = withContext(Dispatchers.IO) {
        getDailyCheckService().restartSignIn().execute().body()!!
    }

    fun restartSignIn(callback: (BaseRsp<SignInRsp>) -> Unit) {
        getDailyCheckService().restartSignIn().enqueue(object : Callback<BaseRsp<SignInRsp>> {
            override fun onResponse(call: Call<BaseRsp<SignInRsp>>, response: Response<BaseRsp<SignInRsp>>) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<SignInRsp>>, t: Throwable) {

            }
        })
    }

    /**
     * 普通签到
     */
    suspend fun signIn() = withContext(Dispatchers.IO) {
        // The result has the same shape as the other sign-in actions and is returned directly from
        // the suspend call.
        getDailyCheckService().signIn().execute().body()!!
    }

    fun signIn(callback: (BaseRsp<SignInRsp>) -> Unit) {
        getDailyCheckService().signIn().enqueue(object : Callback<BaseRsp<SignInRsp>> {
            override fun onResponse(call: Call<BaseRsp<SignInRsp>>, response: Response<BaseRsp<SignInRsp>>) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<SignInRsp>>, t: Throwable) {

            }
        })
    }

    /**
     * 补签
     */
    suspend fun supplement() = withContext(Dispatchers.IO) {
        getDailyCheckService().supplement().execute().body()!!
    }

    fun supplement(callback: (BaseRsp<SignInRsp>) -> Unit) {
        getDailyCheckService().supplement().enqueue(object : Callback<BaseRsp<SignInRsp>> {
            override fun onResponse(call: Call<BaseRsp<SignInRsp>>, response: Response<BaseRsp<SignInRsp>>) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<SignInRsp>>, t: Throwable) {

            }
        })
    }

    /**
     * 今日分享邀请链接
     */
    suspend fun todayShareInvitationUrl() = withContext(Dispatchers.IO) {
        // The Call is typed BaseRsp<Any?>, so the payload has no declared model, and its runtime
        // type is whatever the converter produced.
        getDailyCheckService().todayShareInvitationUrl().execute().body()!!
    }

    /**
     * The caller receives data typed as Any? and must check or cast it before use. A null payload
     * is allowed by the declared type.
     */
    fun todayShareInvitationUrl(callback: (BaseRsp<Any?>) -> Unit) {
        getDailyCheckService().todayShareInvitationUrl().enqueue(object : Callback<BaseRsp<Any?>> {
            override fun onResponse(call: Call<BaseRsp<Any?>>, response: Response<BaseRsp<Any?>>) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<Any?>>, t: Throwable) {

            }
        })
    }

    /**
     * 观看视频签到
     */
    suspend fun watchVideoSignIn() = withContext(Dispatchers.IO) {
        getDailyCheckService().watchVideoSignIn().execute().body()!!
    }

    /**
     * This follows the same queue-then-deliver flow as the overloads above, and the lambda is
     * invoked only when a body is present.
     */
    fun watchVideoSignIn(callback: (BaseRsp<SignInRsp>) -> Unit) {
        getDailyCheckService().watchVideoSignIn().enqueue(object : Callback<BaseRsp<SignInRsp>> {
            override fun onResponse(call: Call<BaseRsp<SignInRsp>>, response: Response<BaseRsp<SignInRsp>>) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<SignInRsp>>, t: Throwable) {

            }
        })
    }

}
