package com.melnerex.apiclient.apis.news.service

import c.a.g_2
import c.a.p
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetVideoArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.VideoArticleIncrementPlayReq
import com.melnerex.apiclient.apis.news.models.VideoArticleRowDTO
import f.b_2
import f.c.a_2
import f.c.o

/**
 * This mirrors NewsArticleService under the /video prefix. Each endpoint has three variants with
 * the same path and request, differing only in the b_2, g_2 or p return wrapper. Keep them in step
 * when a path changes.
 */
interface VideoArticleService {
    @o(a = "/video/categories")
    fun getCategories(@a_2 req: VideoArticleCategoryReq): b_2<BaseRsp<List<VideoArticleCategoryDTO>>>

    @o(a = "/video/categories")
    fun getCategoriesFlowable(@a_2 req: VideoArticleCategoryReq): g_2<BaseRsp<List<VideoArticleCategoryDTO>>>

    @o(a = "/video/categories")
    fun getCategoriesObservable(@a_2 req: VideoArticleCategoryReq): p<BaseRsp<List<VideoArticleCategoryDTO>>>

    @o(a = "/video/recommend")
    fun getRecommend(@a_2 req: GetVideoArticleRecommendReqDTO): b_2<BaseRsp<List<VideoArticleRowDTO>>>

    @o(a = "/video/recommend")
    fun getRecommendFlowable(@a_2 req: GetVideoArticleRecommendReqDTO): g_2<BaseRsp<List<VideoArticleRowDTO>>>

    @o(a = "/video/recommend")
    fun getRecommendObservable(@a_2 req: GetVideoArticleRecommendReqDTO): p<BaseRsp<List<VideoArticleRowDTO>>>

    @o(a = "/video/list")
    fun getRows(@a_2 req: GetVideoArticleRowsReqDTO): b_2<BasePageRsp<VideoArticleRowDTO>>

    @o(a = "/video/list")
    fun getRowsFlowable(@a_2 req: GetVideoArticleRowsReqDTO): g_2<BasePageRsp<VideoArticleRowDTO>>

    @o(a = "/video/list")
    fun getRowsObservable(@a_2 req: GetVideoArticleRowsReqDTO): p<BasePageRsp<VideoArticleRowDTO>>


    /**
     * Unlike the news service, video detail reuses VideoArticleRowDTO as its payload. Changes to
     * that class affect list, recommend and detail parsing alike.
     */
    @o(a = "/video/detail")
    fun getDetails(@a_2 req: GetVideoArticleDetailsReqDTO): b_2<BaseRsp<VideoArticleRowDTO>>

    @o(a = "/video/detail")
    fun getDetailsFlowable(@a_2 req: GetVideoArticleDetailsReqDTO): g_2<BaseRsp<VideoArticleRowDTO>>

    @o(a = "/video/detail")
    fun getDetailsObservable(@a_2 req: GetVideoArticleDetailsReqDTO): p<BaseRsp<VideoArticleRowDTO>>


    /**
     * The play-count call returns BaseRsp<Any> with no typed payload.
     */
    @o(a = "/video/count_play")
    fun incrementPlay(@a_2 req: VideoArticleIncrementPlayReq): b_2<BaseRsp<Any>>

    @o(a = "/video/count_play")
    fun incrementPlayFlowable(@a_2 req: VideoArticleIncrementPlayReq): g_2<BaseRsp<Any>>

    @o(a = "/video/count_play")
    fun incrementPlayObservable(@a_2 req: VideoArticleIncrementPlayReq): p<BaseRsp<Any>>


    /**
     * key may be omitted because of its default value, shared by all three variants.
     */
    @o(a = "/video/refresh_cache")
    fun refreshCacheData(@a_2 key:String ="" ): b_2<BaseRsp<Any>>

    @o(a = "/video/refresh_cache")
    fun refreshCacheDataFlowable(@a_2 key:String ="" ): g_2<BaseRsp<Any>>

    @o(a = "/video/refresh_cache")
    fun refreshCacheDataObservable(@a_2 key:String ="" ): p<BaseRsp<Any>>

}
