/*
 * Exposes each news-article endpoint in two forms: a callback form that queues the request with
 * Retrofit's enqueue, and a suspend form that runs execute on the IO dispatcher and returns the
 * parsed body. Both forms get their service from getNewsArticleService, so client and config
 * choices apply to every endpoint alike. The callback forms call back only when a body was parsed,
 * so a failed request or an empty body leaves the callback unrun. The suspend forms instead throw
 * on a null body or a transport error.
 */
package com.melnerex.apiclient.apis.news.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.news.ApiConfig
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetNewArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewsArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleIncrementReadReq
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NewsArticleApi{
    /**
     * Returns a Retrofit proxy implementing NewsArticleService, built from the shared
     * EncryptRetrofitClient instance and ApiConfig.instance; every method below starts here.
     */
    fun getNewsArticleService():NewsArticleService{
        // Builds a new client and service on every call rather than caching one.
        return EncryptRetrofitClient.instance.retrofit(ApiConfig.instance).create(NewsArticleService::class.java)
    }

    fun getCategories(req: NewsArticleCategoryReq, callback: (BaseRsp<List<NewsArticleCategoryDTO>>) -> Unit){
        getNewsArticleService().getCategories(req).enqueue(object : Callback<BaseRsp<List<NewsArticleCategoryDTO>>>{
            override fun onResponse(call: Call<BaseRsp<List<NewsArticleCategoryDTO>>>, response: Response<BaseRsp<List<NewsArticleCategoryDTO>>>) {
                // Retrofit gives a null body for non-2xx responses, so error statuses end here
                // with no callback and no signal to the caller.
                val bs = response.body()
                if(bs != null)
                    callback(bs)
            }
            // Network and conversion errors land here; the body is empty, so the callback is never
            // invoked for them.
            override fun onFailure(call: Call<BaseRsp<List<NewsArticleCategoryDTO>>>, t: Throwable) {
            }})
    }

    /**
     * execute blocks the calling thread, which is why it runs inside withContext(Dispatchers.IO);
     * an IOException from execute propagates to the coroutine, and a null body throws
     * NullPointerException through the double-bang.
     */
    suspend fun getCategories(req: NewsArticleCategoryReq) = withContext(Dispatchers.IO){ getNewsArticleService().getCategories(req).execute().body()!! }

    /**
     * Same pattern as getCategories, with a single details object as the payload instead of a
     * list.
     */
    fun getDetails(req: GetNewArticleDetailsReqDTO, callback: (BaseRsp<NewsArticleDetailsDTO>) -> Unit){
        getNewsArticleService().getDetails(req).enqueue(object : Callback<BaseRsp<NewsArticleDetailsDTO>>{
            override fun onResponse(call: Call<BaseRsp<NewsArticleDetailsDTO>>, response: Response<BaseRsp<NewsArticleDetailsDTO>>) {
                val bs = response.body()
                if(bs != null)
                    callback(bs)
            }
            override fun onFailure(call: Call<BaseRsp<NewsArticleDetailsDTO>>, t: Throwable) {
            }})
    }

    /**
     * Throws like the other suspend forms when the response has no parsed body.
     */
    suspend fun getDetails(dto:GetNewArticleDetailsReqDTO) = withContext(Dispatchers.IO){ getNewsArticleService().getDetails(dto).execute().body()!! }

    /**
     * Recommendations arrive as a plain list of rows inside BaseRsp, not as a paged result.
     */
    fun getRecommend(req: GetNewsArticleRecommendReqDTO, callback: (BaseRsp<List<NewsArticleRowDTO>>) -> Unit){
        getNewsArticleService().getRecommend(req).enqueue(object : Callback<BaseRsp<List<NewsArticleRowDTO>>>{
            override fun onResponse(call: Call<BaseRsp<List<NewsArticleRowDTO>>>, response: Response<BaseRsp<List<NewsArticleRowDTO>>>) {
                val bs = response.body()
                if(bs != null)
                    callback(bs)
            }
            override fun onFailure(call: Call<BaseRsp<List<NewsArticleRowDTO>>>, t: Throwable) {
            }})
    }

    suspend fun getRecommend(dto:GetNewsArticleRecommendReqDTO) = withContext(Dispatchers.IO){ getNewsArticleService().getRecommend(dto).execute().body()!! }

    /**
     * Unlike the other endpoints, rows come wrapped in BasePageRsp, the paged response type.
     */
    fun getRows(req: GetNewArticleRowsReqDTO, callback: (BasePageRsp<NewsArticleRowDTO>) -> Unit){
        getNewsArticleService().getRows(req).enqueue(object : Callback<BasePageRsp<NewsArticleRowDTO>>{
            override fun onResponse(call: Call<BasePageRsp<NewsArticleRowDTO>>, response: Response<BasePageRsp<NewsArticleRowDTO>>) {
                val bs = response.body()
                if(bs != null)
                    callback(bs)
            }
            override fun onFailure(call: Call<BasePageRsp<NewsArticleRowDTO>>, t: Throwable) {
            }})
    }

    suspend fun getRows(dto:GetNewArticleRowsReqDTO) = withContext(Dispatchers.IO){ getNewsArticleService().getRows(dto).execute().body()!! }

    /**
     * The payload is typed Any, so callers get only the BaseRsp wrapper fields in typed form.
     */
    fun incrementRead(req: NewsArticleIncrementReadReq, callback: (BaseRsp<Any>) -> Unit){
        getNewsArticleService().incrementRead(req).enqueue(object : Callback<BaseRsp<Any>>{
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                val bs = response.body()
                if(bs != null)
                    callback(bs)
            }
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }})
    }

    suspend fun incrementRead(req:NewsArticleIncrementReadReq) = withContext(Dispatchers.IO){ getNewsArticleService().incrementRead(req).execute().body()!! }

    /**
     * Takes no request object; the service call itself carries no parameters.
     */
    fun refreshCacheData(callback: (BaseRsp<Any>) -> Unit){
        getNewsArticleService().refreshCacheData().enqueue(object : Callback<BaseRsp<Any>>{
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                val bs = response.body()
                if(bs != null)
                    callback(bs)
            }
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }})
    }

    /**
     * Blocking variant of refreshCacheData, with the same null-body and IOException behaviour as
     * the other suspend forms.
     */
    suspend fun refreshCacheData() = withContext(Dispatchers.IO){ getNewsArticleService().refreshCacheData().execute().body()!! }

}
