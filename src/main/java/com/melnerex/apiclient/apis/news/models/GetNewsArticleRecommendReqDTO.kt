/*
 * Request payload for one page of recommended articles in a category.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

/**
 * pageSize comes before pageNum here, so pass them by name.
 */
data class GetNewsArticleRecommendReqDTO(
    /**
     * 新闻分类
     */
    val category: NewsCategoryType,
    /**
     * 每页条数
     */
    val pageSize: Int,
    /**
     * 页码
     */
    val pageNum: Int

)
