/*
 * Declares the Retrofit endpoints for news articles: category list, recommendations, paged rows,
 * one article's details, a read counter and a cache refresh, all sent as POST with a request body.
 * Callers pick a variant by the wrapper they consume. A Call does nothing until execute or enqueue
 * is called, while the Flowable and Observable forms need an RxJava call adapter factory
 * registered on the Retrofit instance that creates this interface.
 */
package com.melnerex.apiclient.apis.news.service

import io.reactivex.Flowable
import io.reactivex.Observable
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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each endpoint appears three times with the same path and request body. The variants differ only
 * in their return wrapper: Call, Flowable or Observable. A change to a path or request type must be applied to
 * all three.
 */
interface NewsArticleService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, so any path segment in
     * the base URL is dropped; the same holds for every endpoint here.
     */
    @POST("/article/categories")
    fun getCategories(@Body req: NewsArticleCategoryReq): Call<BaseRsp<List<NewsArticleCategoryDTO>>>

    @POST("/article/categories")
    fun getCategoriesFlowable(@Body req: NewsArticleCategoryReq): Flowable<BaseRsp<List<NewsArticleCategoryDTO>>>

    @POST("/article/categories")
    fun getCategoriesObservable(@Body req: NewsArticleCategoryReq): Observable<BaseRsp<List<NewsArticleCategoryDTO>>>

    @POST("/article/recommend")
    fun getRecommend(@Body req: GetNewsArticleRecommendReqDTO): Call<BaseRsp<List<NewsArticleRowDTO>>>

    @POST("/article/recommend")
    fun getRecommendFlowable(@Body req: GetNewsArticleRecommendReqDTO): Flowable<BaseRsp<List<NewsArticleRowDTO>>>

    @POST("/article/recommend")
    fun getRecommendObservable(@Body req: GetNewsArticleRecommendReqDTO): Observable<BaseRsp<List<NewsArticleRowDTO>>>

    /**
     * Unlike the other endpoints, paging returns BasePageRsp with the row type directly rather
     * than a BaseRsp wrapped around a list.
     */
    @POST("/article/list")
    fun getRows(@Body req: GetNewArticleRowsReqDTO): Call<BasePageRsp<NewsArticleRowDTO>>

    @POST("/article/list")
    fun getRowsFlowable(@Body req: GetNewArticleRowsReqDTO): Flowable<BasePageRsp<NewsArticleRowDTO>>

    @POST("/article/list")
    fun getRowsObservable(@Body req: GetNewArticleRowsReqDTO): Observable<BasePageRsp<NewsArticleRowDTO>>


    @POST("/article/detail")
    fun getDetails(@Body req: GetNewArticleDetailsReqDTO): Call<BaseRsp<NewsArticleDetailsDTO>>

    @POST("/article/detail")
    fun getDetailsFlowable(@Body req: GetNewArticleDetailsReqDTO): Flowable<BaseRsp<NewsArticleDetailsDTO>>

    @POST("/article/detail")
    fun getDetailsObservable(@Body req: GetNewArticleDetailsReqDTO): Observable<BaseRsp<NewsArticleDetailsDTO>>


    /**
     * The payload is typed Any, which gives callers no typed result beyond the BaseRsp envelope
     * itself.
     */
    @POST("/article/count_read")
    fun incrementRead(@Body req: NewsArticleIncrementReadReq): Call<BaseRsp<Any>>

    @POST("/article/count_read")
    fun incrementReadFlowable(@Body req: NewsArticleIncrementReadReq): Flowable<BaseRsp<Any>>

    @POST("/article/count_read")
    fun incrementReadObservable(@Body req: NewsArticleIncrementReadReq): Observable<BaseRsp<Any>>


    /**
     * The key string itself is the whole request body, encoded by whichever converter the Retrofit
     * instance uses; the default value applies only to Kotlin callers that omit the argument.
     */
    @POST("/article/refresh_cache")
    fun refreshCacheData(@Body key:String ="" ): Call<BaseRsp<Any>>

    @POST("/article/refresh_cache")
    fun refreshCacheDataFlowable(@Body key:String ="" ): Flowable<BaseRsp<Any>>

    @POST("/article/refresh_cache")
    fun refreshCacheDataObservable(@Body key:String ="" ): Observable<BaseRsp<Any>>
}
