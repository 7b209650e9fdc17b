/*
 * Request payload for one page of articles in a news category, also carrying refresh state and the
 * reader's sex type.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType

/**
 * Only lastRefreshDate is nullable; category and userSexType must each be one of their enum
 * entries.
 */
data class GetNewArticleRowsReqDTO(
    /**
     * 页码
     */
    val pageNum: Int,
    /**
     * 每页条数
     */
    val pageSize: Int,
    /**
     * 分类
     */
    val category: NewsCategoryType,
    /**
     * 上次刷新时间
     */
    val lastRefreshDate: String?,
    /**
     * 第几次刷新
     */
    val refreshTime: Int,
    /**
     * 用户性别类型
     */
    val userSexType: UserSexType

)
