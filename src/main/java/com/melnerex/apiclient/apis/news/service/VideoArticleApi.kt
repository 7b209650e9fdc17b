/*
 * Gives two ways to call a Retrofit video article service: the callback methods queue the request
 * and hand the decoded body to a lambda, while the suspend overloads of the same names run the
 * call synchronously on the IO dispatcher and return the body. Each method gets its service from
 * getVideoArticleService, so this object holds no state between calls. In the callback style, a
 * null body or a failed call ends without calling the lambda; in the suspend style, a null body
 * throws from the !! and errors from execute reach the caller.
 */
package com.melnerex.apiclient.apis.news.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.news.ApiConfig
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetVideoArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.VideoArticleIncrementPlayReq
import com.melnerex.apiclient.apis.news.models.VideoArticleRowDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object VideoArticleApi {
    /**
     * Asks EncryptRetrofitClient for a Retrofit built with ApiConfig.instance and creates the
     * interface proxy from it; this object keeps no reference to the result, so every request
     * method calls this afresh.
     */
    fun getVideoArticleService(): VideoArticleService {
        return EncryptRetrofitClient.instance
            .retrofit(ApiConfig.instance)
            .create(VideoArticleService::class.java)
    }
    fun getDetails(
        req: GetVideoArticleDetailsReqDTO,
        callback: (BaseRsp<VideoArticleRowDTO>) -> Unit
    ){
        // enqueue returns at once; the lambda runs later on whatever thread Retrofit uses for
        // callbacks, so callers must not expect the result when getDetails returns.
        getVideoArticleService().getDetails(req).enqueue(object : Callback<BaseRsp<VideoArticleRowDTO>> {
            override fun onResponse(
                call: Call<BaseRsp<VideoArticleRowDTO>>,
                response: Response<BaseRsp<VideoArticleRowDTO>>
            ) {

                // Retrofit leaves body() null for any non-2xx status and for an empty body, and
                // such a response comes here, not to onFailure, so the caller's lambda is simply
                // never called.
                response.body()?.let {
                    callback(it)
                }
            }

            // A transport error or a body that fails to convert lands here and is dropped, so the
            // callback gets no signal and no Throwable.
            override fun onFailure(call: Call<BaseRsp<VideoArticleRowDTO>>, t: Throwable) {

            }
        })
    }
    fun getRecommend(
        req:GetVideoArticleRecommendReqDTO,
        callback:(BaseRsp<List<VideoArticleRowDTO>>)->Unit
    )
    {
        getVideoArticleService().getRecommend(req).enqueue(object : Callback<BaseRsp<List<VideoArticleRowDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<VideoArticleRowDTO>>>,
                response: Response<BaseRsp<List<VideoArticleRowDTO>>>
            ) {

                response.body()?.let {

                    callback(it)
                }
            }

            override fun onFailure(call: Call<BaseRsp<List<VideoArticleRowDTO>>>, t: Throwable) {

            }
        })
    }

    /**
     * Unlike the other lookups, rows arrive in the paged BasePageRsp envelope rather than BaseRsp.
     */
    fun getRows(req: GetVideoArticleRowsReqDTO,callback:(BasePageRsp<VideoArticleRowDTO>)->Unit){
        getVideoArticleService().getRows(req).enqueue(object : Callback<BasePageRsp<VideoArticleRowDTO>> {
            override fun onResponse(
                call: Call<BasePageRsp<VideoArticleRowDTO>>,
                response: Response<BasePageRsp<VideoArticleRowDTO>>
            ) {

                response.body()?.let {

                    callback(it)

                }
            }

            override fun onFailure(call: Call<BasePageRsp<VideoArticleRowDTO>>, t: Throwable) {

            }
        })
    }

    /**
     * The payload type is Any, so callers only get the envelope and should not rely on the shape
     * of its data.
     */
    fun incrementPlay(req: VideoArticleIncrementPlayReq, callback: (BaseRsp<Any>) -> Unit){
        getVideoArticleService().incrementPlay(req).enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {

                response.body()?.let {

                    callback(it)

                }
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

            }
        })
    }
    /**
     * No request object is sent; the service method takes no arguments.
     */
    fun refreshCacheData(callback: (BaseRsp<Any>) -> Unit) {
        getVideoArticleService().refreshCacheData().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let {
                    callback(it)
                }
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

            }
        })
    }

    fun getCategories(
        req:VideoArticleCategoryReq,
        callback:(BaseRsp<List<VideoArticleCategoryDTO>>)->Unit)
    {
        getVideoArticleService().getCategories(req).enqueue(object : Callback<BaseRsp<List<VideoArticleCategoryDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<VideoArticleCategoryDTO>>>,
                response: Response<BaseRsp<List<VideoArticleCategoryDTO>>>
            ) {

                response.body()?.let {

                    callback(it)

                }
            }

            override fun onFailure(call: Call<BaseRsp<List<VideoArticleCategoryDTO>>>, t: Throwable) {

            }
        })
    }

    /**
     * Overloads the callback getCategories by parameter count. execute blocks, so it runs on
     * Dispatchers.IO while the calling coroutine suspends; an HTTP error status gives a null body,
     * which the !! turns into a NullPointerException thrown to the caller.
     */
    suspend fun getCategories(req: VideoArticleCategoryReq): BaseRsp<List<VideoArticleCategoryDTO>> {
        return withContext(Dispatchers.IO){
            getVideoArticleService().getCategories(req).execute().body()!!
        }
    }
    suspend fun getDetails(dto: GetVideoArticleDetailsReqDTO): BaseRsp<VideoArticleRowDTO> {
        return withContext(Dispatchers.IO){
            getVideoArticleService().getDetails(dto).execute().body()!!
        }
    }
    suspend fun getRecommend(dto: GetVideoArticleRecommendReqDTO): BaseRsp<List<VideoArticleRowDTO>> {
        return withContext(Dispatchers.IO){
            getVideoArticleService().getRecommend(dto).execute().body()!!
        }
    }
    /**
     * Same pattern as above: a 500 response, for example, gives no body and throws here instead of
     * returning an empty page.
     */
    suspend fun getRows(dto: GetVideoArticleRowsReqDTO): BasePageRsp<VideoArticleRowDTO> {
        return withContext(Dispatchers.IO){
            getVideoArticleService().getRows(dto).execute().body()!!
        }
    }
    suspend fun incrementPlay(req: VideoArticleIncrementPlayReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO){
            getVideoArticleService().incrementPlay(req).execute().body()!!
        }
    }
    /**
     * Like its callback twin, sends no request body and returns only the envelope typed Any.
     */
    suspend fun refreshCacheData(): BaseRsp<Any> {
        return withContext(Dispatchers.IO){
            getVideoArticleService().refreshCacheData().execute().body()!!
        }
    }
}
