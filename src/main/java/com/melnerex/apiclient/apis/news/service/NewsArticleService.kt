package com.melnerex.apiclient.apis.news.service

import c.a.g_2
import c.a.p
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
import f.b_2
import f.c.a_2
import f.c.o

/**
 * Each endpoint appears three times with the same path and request body. The variants differ only
 * in their return wrapper: b_2, g_2 or p. A change to a path or request type must be applied to
 * all three.
 */
interface NewsArticleService {
    @o(a = "/article/categories")
    fun getCategories(@a_2 req: NewsArticleCategoryReq): b_2<BaseRsp<List<NewsArticleCategoryDTO>>>

    @o(a = "/article/categories")
    fun getCategoriesFlowable(@a_2 req: NewsArticleCategoryReq): g_2<BaseRsp<List<NewsArticleCategoryDTO>>>

    @o(a = "/article/categories")
    fun getCategoriesObservable(@a_2 req: NewsArticleCategoryReq): p<BaseRsp<List<NewsArticleCategoryDTO>>>

    @o(a = "/article/recommend")
    fun getRecommend(@a_2 req: GetNewsArticleRecommendReqDTO): b_2<BaseRsp<List<NewsArticleRowDTO>>>

    @o(a = "/article/recommend")
    fun getRecommendFlowable(@a_2 req: GetNewsArticleRecommendReqDTO): g_2<BaseRsp<List<NewsArticleRowDTO>>>

    @o(a = "/article/recommend")
    fun getRecommendObservable(@a_2 req: GetNewsArticleRecommendReqDTO): p<BaseRsp<List<NewsArticleRowDTO>>>

    /**
     * The list endpoints return BasePageRsp instead of BaseRsp. Paging data comes from that
     * wrapper, not from a List payload.
     */
    @o(a = "/article/list")
    fun getRows(@a_2 req: GetNewArticleRowsReqDTO): b_2<BasePageRsp<NewsArticleRowDTO>>

    @o(a = "/article/list")
    fun getRowsFlowable(@a_2 req: GetNewArticleRowsReqDTO): g_2<BasePageRsp<NewsArticleRowDTO>>

    @o(a = "/article/list")
    fun getRowsObservable(@a_2 req: GetNewArticleRowsReqDTO): p<BasePageRsp<NewsArticleRowDTO>>


    /**
     * Detail returns NewsArticleDetailsDTO, which is a different type from the row DTO used by
     * list and recommend.
     */
    @o(a = "/article/detail")
    fun getDetails(@a_2 req: GetNewArticleDetailsReqDTO): b_2<BaseRsp<NewsArticleDetailsDTO>>

    @o(a = "/article/detail")
    fun getDetailsFlowable(@a_2 req: GetNewArticleDetailsReqDTO): g_2<BaseRsp<NewsArticleDetailsDTO>>

    @o(a = "/article/detail")
    fun getDetailsObservable(@a_2 req: GetNewArticleDetailsReqDTO): p<BaseRsp<NewsArticleDetailsDTO>>


    /**
     * The read-count call returns BaseRsp<Any>, so callers get no typed payload.
     */
    @o(a = "/article/count_read")
    fun incrementRead(@a_2 req: NewsArticleIncrementReadReq): b_2<BaseRsp<Any>>

    @o(a = "/article/count_read")
    fun incrementReadFlowable(@a_2 req: NewsArticleIncrementReadReq): g_2<BaseRsp<Any>>

    @o(a = "/article/count_read")
    fun incrementReadObservable(@a_2 req: NewsArticleIncrementReadReq): p<BaseRsp<Any>>


    /**
     * key has a default value, so callers may omit it. The three refresh variants share this path
     * and default.
     */
    @o(a = "/article/refresh_cache")
    fun refreshCacheData(@a_2 key:String ="" ): b_2<BaseRsp<Any>>

    @o(a = "/article/refresh_cache")
    fun refreshCacheDataFlowable(@a_2 key:String ="" ): g_2<BaseRsp<Any>>

    @o(a = "/article/refresh_cache")
    fun refreshCacheDataObservable(@a_2 key:String ="" ): p<BaseRsp<Any>>
}
