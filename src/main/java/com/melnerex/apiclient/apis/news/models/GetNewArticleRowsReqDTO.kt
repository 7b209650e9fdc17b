package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType

/**
 * LastRefreshDate is the only nullable field, so it may be omitted on first load; RefreshTime
 * counts refreshes, separate from PageNum.
 */
data class GetNewArticleRowsReqDTO(
    /**
     * 页码
     */
    val PageNum: Int,
    /**
     * 每页条数
     */
    val PageSize: Int,
    /**
     * 分类
     */
    val Category: NewsCategoryType,
    /**
     * 上次刷新时间
     */
    val LastRefreshDate: String?,
    /**
     * 第几次刷新
     */
    val RefreshTime: Int,
    /**
     * 用户性别类型
     */
    val UserSexType: UserSexType

)
