/*
 * Declares the Retrofit POST endpoints for video articles: categories, recommendations, paged
 * rows, details, a play counter and a cache refresh. Results arrive as BaseRsp or BasePageRsp
 * envelopes around VideoArticleRowDTO, whose Parcelable form lets a fetched row be put into a
 * Bundle or Intent. Each variant of an endpoint sends the same request; only the way the caller
 * consumes the single response differs.
 */
package com.melnerex.apiclient.apis.news.service

import io.reactivex.Flowable
import io.reactivex.Observable
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetVideoArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.VideoArticleIncrementPlayReq
import com.melnerex.apiclient.apis.news.models.VideoArticleRowDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * This mirrors NewsArticleService under the /video prefix. Each endpoint has three variants with
 * the same path and request, differing only in the Call, Flowable or Observable return wrapper. Keep them in step
 * when a path changes.
 */
interface VideoArticleService {
    @POST("/video/categories")
    fun getCategories(@Body req: VideoArticleCategoryReq): Call<BaseRsp<List<VideoArticleCategoryDTO>>>

    @POST("/video/categories")
    fun getCategoriesFlowable(@Body req: VideoArticleCategoryReq): Flowable<BaseRsp<List<VideoArticleCategoryDTO>>>

    @POST("/video/categories")
    fun getCategoriesObservable(@Body req: VideoArticleCategoryReq): Observable<BaseRsp<List<VideoArticleCategoryDTO>>>

    @POST("/video/recommend")
    fun getRecommend(@Body req: GetVideoArticleRecommendReqDTO): Call<BaseRsp<List<VideoArticleRowDTO>>>

    @POST("/video/recommend")
    fun getRecommendFlowable(@Body req: GetVideoArticleRecommendReqDTO): Flowable<BaseRsp<List<VideoArticleRowDTO>>>

    @POST("/video/recommend")
    fun getRecommendObservable(@Body req: GetVideoArticleRecommendReqDTO): Observable<BaseRsp<List<VideoArticleRowDTO>>>

    /**
     * Returns the page envelope directly, with VideoArticleRowDTO as its element type.
     */
    @POST("/video/list")
    fun getRows(@Body req: GetVideoArticleRowsReqDTO): Call<BasePageRsp<VideoArticleRowDTO>>

    @POST("/video/list")
    fun getRowsFlowable(@Body req: GetVideoArticleRowsReqDTO): Flowable<BasePageRsp<VideoArticleRowDTO>>

    @POST("/video/list")
    fun getRowsObservable(@Body req: GetVideoArticleRowsReqDTO): Observable<BasePageRsp<VideoArticleRowDTO>>


    /**
     * Details reuse the row type rather than a separate details model as the news API does, so any
     * field added for details must be added to the row DTO and to both halves of its parcel code.
     */
    @POST("/video/detail")
    fun getDetails(@Body req: GetVideoArticleDetailsReqDTO): Call<BaseRsp<VideoArticleRowDTO>>

    @POST("/video/detail")
    fun getDetailsFlowable(@Body req: GetVideoArticleDetailsReqDTO): Flowable<BaseRsp<VideoArticleRowDTO>>

    @POST("/video/detail")
    fun getDetailsObservable(@Body req: GetVideoArticleDetailsReqDTO): Observable<BaseRsp<VideoArticleRowDTO>>


    /**
     * As with the news read counter, the response payload is untyped, so success can be judged
     * only from the BaseRsp envelope.
     */
    @POST("/video/count_play")
    fun incrementPlay(@Body req: VideoArticleIncrementPlayReq): Call<BaseRsp<Any>>

    @POST("/video/count_play")
    fun incrementPlayFlowable(@Body req: VideoArticleIncrementPlayReq): Flowable<BaseRsp<Any>>

    @POST("/video/count_play")
    fun incrementPlayObservable(@Body req: VideoArticleIncrementPlayReq): Observable<BaseRsp<Any>>


    /**
     * Sends the raw key string as the body to the video cache path, a separate path from the
     * article cache refresh, so refreshing both needs two calls.
     */
    @POST("/video/refresh_cache")
    fun refreshCacheData(@Body key:String ="" ): Call<BaseRsp<Any>>

    @POST("/video/refresh_cache")
    fun refreshCacheDataFlowable(@Body key:String ="" ): Flowable<BaseRsp<Any>>

    @POST("/video/refresh_cache")
    fun refreshCacheDataObservable(@Body key:String ="" ): Observable<BaseRsp<Any>>

}
