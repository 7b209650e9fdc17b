/*
 * Wraps each endpoint of ArticleService in two styles. One enqueues the call and hands the parsed
 * body to a lambda; a suspend overload with the same name runs the call on Dispatchers.IO and
 * returns the body. Both styles get a fresh service from getArticleService, so they share no
 * request state and can be called in any order. The callback style reports nothing when a request
 * fails or has no body, while the suspend style throws in those cases, so the overload chosen
 * decides how errors reach the caller.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.ApplyTheTaskRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CompleteTheTaskRsp
import com.melnerex.apiclient.apis.adcamp.models.DoTheTaskReq
import com.melnerex.apiclient.apis.adcamp.models.DoubleRewardReq
import com.melnerex.apiclient.apis.adcamp.models.GetMorProfitStrategyRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSearchWordOptimizePrizeReq
import com.melnerex.apiclient.apis.adcamp.models.MorProfitTaskListClassifyDTO
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRep
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryReq
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryRsp
import com.melnerex.apiclient.apis.adcamp.models.SearchWordOptimizeReq
import com.melnerex.apiclient.apis.adcamp.models.SearchWordOptimizeRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Declares no fields, so concurrent calls from different threads share no mutable state inside
 * this object.
 */
object ArticleApi {

    /**
     * A new service proxy is built on every call, so a change to ApiConfig is seen by the next
     * request.
     */
    fun getArticleService(): ArticleService {
        // Retrofit's create builds a live implementation from the annotations on the
        // ArticleService interface, and each method here calls one of its endpoints.
        return EncryptRetrofitClient.instance.retrofit(ApiConfig.instance).create(
            ArticleService::class.java
        )
    }

    /**
     * In the callback overload the lambda runs at most once, and only when the HTTP exchange
     * completes with a non-null body.
     */
    fun getHotWord(callback: (rsp: BaseRsp<List<String>>) -> Unit) {
        getArticleService().getHotWord().enqueue(object : Callback<BaseRsp<List<String>>?> {
            override fun onResponse(
                call: Call<BaseRsp<List<String>>?>, response: Response<BaseRsp<List<String>>?>
            ) {
                // Retrofit leaves body() null for non-2xx statuses, so a server error such as 500
                // skips the callback entirely instead of passing an error response.
                response.body()?.let { callback(it) }
            }

            // Network errors and conversion exceptions arrive here and are dropped, so a caller
            // waiting on the lambda never gets a signal that the request ended.
            override fun onFailure(call: Call<BaseRsp<List<String>>?>, t: Throwable) {
            }

        })
    }

    fun reportArticleBrowsingHistory(
        req: ReportBrowsingHistoryReq, callback: (rsp: BaseRsp<ReportBrowsingHistoryRsp>) -> Unit
    ) {
        // Follows the same path as getHotWord: req is serialized by the service's converter, and
        // the response body, when present, is forwarded unchanged.
        getArticleService().reportArticleBrowsingHistory(req).enqueue(object :
            Callback<BaseRsp<ReportBrowsingHistoryRsp>?> {
            override fun onResponse(
                call: Call<BaseRsp<ReportBrowsingHistoryRsp>?>,
                response: Response<BaseRsp<ReportBrowsingHistoryRsp>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(
                call: Call<BaseRsp<ReportBrowsingHistoryRsp>?>, t: Throwable
            ) {
            }
        })
    }

    /**
     * A reward claim that the server rejects with a non-2xx status never reaches callback, just
     * like a network failure.
     */
    fun receiveBrowserReward(
        req: ReceiveBrowserRewardRep, callback: (rsp: BaseRsp<ReceiveBrowserRewardRsp>) -> Unit
    ) {
        getArticleService().receiveBrowserReward(req).enqueue(object :
            Callback<BaseRsp<ReceiveBrowserRewardRsp>?> {
            override fun onResponse(
                call: Call<BaseRsp<ReceiveBrowserRewardRsp>?>,
                response: Response<BaseRsp<ReceiveBrowserRewardRsp>?>
            ) {
                // let receives a non-null BaseRsp, so callback never sees null even though the
                // Callback type parameter is nullable.
                response.body()?.let {
                    callback(it)
                }

            }

            override fun onFailure(call: Call<BaseRsp<ReceiveBrowserRewardRsp>?>, t: Throwable) {
            }

        })
    }

    /**
     * The list inside BaseRsp is passed on untouched, so an empty list from the server reaches
     * callback as an empty list rather than as a skipped call.
     */
    fun getMorProfitTaskList(callback: (rsp: BaseRsp<List<MorProfitTaskListClassifyDTO>>) -> Unit) {
        getArticleService().getMorProfitTaskList().enqueue(object :
            Callback<BaseRsp<List<MorProfitTaskListClassifyDTO>>?> {
            override fun onResponse(
                call: Call<BaseRsp<List<MorProfitTaskListClassifyDTO>>?>,
                response: Response<BaseRsp<List<MorProfitTaskListClassifyDTO>>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(
                call: Call<BaseRsp<List<MorProfitTaskListClassifyDTO>>?>, t: Throwable
            ) {
            }

        })
    }

    /**
     * 获取搜索词优化
     */
    fun getSearchWordOptimizePrize(
        req: GetSearchWordOptimizePrizeReq, callback: (rsp: BaseRsp<Any>) -> Unit
    ) {
        // The body type is BaseRsp<Any>, so the payload is whatever the converter produces for an
        // untyped value, and callers must inspect it themselves.
        getArticleService().getSearchWordOptimizePrize(req).enqueue(object :
            Callback<BaseRsp<Any>?> {
            override fun onResponse(
                call: Call<BaseRsp<Any>?>, response: Response<BaseRsp<Any>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<Any>?>, t: Throwable) {

            }

        })
    }

    /**
     * Uses its own endpoint and typed response, separate from getSearchWordOptimizePrize above.
     */
    fun searchWordOptimize(
        req: SearchWordOptimizeReq, callback: (rsp: BaseRsp<SearchWordOptimizeRsp>) -> Unit
    ) {
        getArticleService().searchWordOptimize(req).enqueue(object :
            Callback<BaseRsp<SearchWordOptimizeRsp>?> {
            override fun onResponse(
                call: Call<BaseRsp<SearchWordOptimizeRsp>?>,
                response: Response<BaseRsp<SearchWordOptimizeRsp>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(
                call: Call<BaseRsp<SearchWordOptimizeRsp>?>, t: Throwable
            ) {
            }
        })
    }

    /**
     * Sends no request body. The only input is the endpoint declaration in ArticleService.
     */
    fun getMorProfitStrategy(callback: (rsp: BaseRsp<GetMorProfitStrategyRsp>) -> Unit) {
        getArticleService().getMorProfitStrategy().enqueue(object :
            Callback<BaseRsp<GetMorProfitStrategyRsp>?> {
            override fun onResponse(
                call: Call<BaseRsp<GetMorProfitStrategyRsp>?>,
                response: Response<BaseRsp<GetMorProfitStrategyRsp>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(
                call: Call<BaseRsp<GetMorProfitStrategyRsp>?>, t: Throwable
            ) {
            }
        })
    }

    /**
     * applyTheTask and completeTheTask take the same DoTheTaskReq type. Nothing here requires
     * apply to finish before complete, so callers handle that ordering.
     */
    fun applyTheTask(req: DoTheTaskReq, callback: (rsp: BaseRsp<ApplyTheTaskRsp>) -> Unit) {
        getArticleService().applyTheTask(req).enqueue(object :
            Callback<BaseRsp<ApplyTheTaskRsp>?> {
            override fun onResponse(
                call: Call<BaseRsp<ApplyTheTaskRsp>?>,
                response: Response<BaseRsp<ApplyTheTaskRsp>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(
                call: Call<BaseRsp<ApplyTheTaskRsp>?>, t: Throwable
            ) {
            }
        })
    }


    fun completeTheTask(req: DoTheTaskReq, callback: (rsp: BaseRsp<CompleteTheTaskRsp>) -> Unit) {
        getArticleService().completeTheTask(req).enqueue(object :
            Callback<BaseRsp<CompleteTheTaskRsp>?> {
            override fun onResponse(
                call: Call<BaseRsp<CompleteTheTaskRsp>?>,
                response: Response<BaseRsp<CompleteTheTaskRsp>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(
                call: Call<BaseRsp<CompleteTheTaskRsp>?>, t: Throwable
            ) {
            }
        })
    }

    /**
     * Like getSearchWordOptimizePrize, the result payload is untyped, so callback gets
     * BaseRsp<Any>.
     */
    fun doubleReward(req: DoubleRewardReq, callback: (rsp: BaseRsp<Any>) -> Unit) {
        getArticleService().doubleReward(req).enqueue(object :
            Callback<BaseRsp<Any>?> {
            override fun onResponse(
                call: Call<BaseRsp<Any>?>,
                response: Response<BaseRsp<Any>?>
            ) {
                response.body()?.let { callback(it) }
            }

            override fun onFailure(call: Call<BaseRsp<Any>?>, t: Throwable) {}
        })
    }

    /**
     * execute() blocks the thread it runs on, which is why the work moves to Dispatchers.IO. The
     * coroutine then resumes on its original dispatcher with the result.
     */
    suspend fun getHotWord(): BaseRsp<List<String>> {
        return withContext(Dispatchers.IO) {
            // execute() throws IOException on a network failure, and !! throws
            // NullPointerException when body() is null, for example on a 404 or 500. Both
            // exceptions propagate to whoever called the suspend function.
            getArticleService().getHotWord().execute().body()!!
        }
    }

    /**
     * Cancelling the calling coroutine does not interrupt an execute() already in progress.
     * withContext only throws CancellationException once the blocking call returns, and the result
     * is then discarded.
     */
    suspend fun reportArticleBrowsingHistory(req: ReportBrowsingHistoryReq): BaseRsp<ReportBrowsingHistoryRsp> {
        return withContext(Dispatchers.IO) {
            getArticleService().reportArticleBrowsingHistory(req).execute().body()!!
        }
    }

    /**
     * A rejected claim surfaces here as a thrown exception, whereas the callback overload stays
     * silent.
     */
    suspend fun receiveBrowserReward(req: ReceiveBrowserRewardRep): BaseRsp<ReceiveBrowserRewardRsp> {
        return withContext(Dispatchers.IO) {
            getArticleService().receiveBrowserReward(req).execute().body()!!
        }
    }

    /**
     * Returns the same BaseRsp the callback overload would deliver, or throws where that overload
     * would stay silent.
     */
    suspend fun getMorProfitTaskList(): BaseRsp<List<MorProfitTaskListClassifyDTO>> {
        return withContext(Dispatchers.IO) {
            getArticleService().getMorProfitTaskList().execute().body()!!
        }
    }

    /**
     * 获取搜索词优化
     */
    suspend fun getSearchWordOptimizePrize(req: GetSearchWordOptimizePrizeReq): BaseRsp<Any> {
        // !! guarantees that the returned BaseRsp itself is non-null, but its untyped payload is
        // not checked.
        return withContext(Dispatchers.IO) {
            getArticleService().getSearchWordOptimizePrize(req).execute().body()!!
        }
    }

    /**
     * Throws on the same conditions as the other suspend overloads, so wrap calls in try/catch
     * when a failed optimization request must not cancel the surrounding coroutine.
     */
    suspend fun searchWordOptimize(req: SearchWordOptimizeReq): BaseRsp<SearchWordOptimizeRsp> {
        return withContext(Dispatchers.IO) {
            getArticleService().searchWordOptimize(req).execute().body()!!
        }
    }

    /**
     * No request argument is needed, mirroring the callback overload of getMorProfitStrategy.
     */
    suspend fun getMorProfitStrategy(): BaseRsp<GetMorProfitStrategyRsp> {
        return withContext(Dispatchers.IO) {
            getArticleService().getMorProfitStrategy().execute().body()!!
        }
    }

    /**
     * Each call sends a new request, so calling twice with the same req submits the task
     * application twice.
     */
    suspend fun applyTheTask(req: DoTheTaskReq): BaseRsp<ApplyTheTaskRsp> {
        return withContext(Dispatchers.IO) {
            getArticleService().applyTheTask(req).execute().body()!!
        }
    }

    /**
     * Shares DoTheTaskReq with applyTheTask, and the server response decides whether completion is
     * accepted.
     */
    suspend fun completeTheTask(req: DoTheTaskReq): BaseRsp<CompleteTheTaskRsp> {
        return withContext(Dispatchers.IO) {
            getArticleService().completeTheTask(req).execute().body()!!
        }
    }

    suspend fun doubleReward(req: DoubleRewardReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO) {
            // As in every suspend overload, a null body throws instead of returning, so callers
            // never receive a null BaseRsp.
            getArticleService().doubleReward(req).execute().body()!!
        }
    }
}
