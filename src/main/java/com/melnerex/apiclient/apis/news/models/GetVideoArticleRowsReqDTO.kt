package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.VideoCategoryType

/**
 *
 * @param [PageNum] Int
 * @param [PageSize] Int
 * @param [Category] VideoCategoryType
 * @param [LastRefreshDate] String?
 * @param [RefreshTime] Int
 * @constructor 视频
 */
data class GetVideoArticleRowsReqDTO(val pageNum: Int,
                                     val pageSize: Int,
                                     val category: VideoCategoryType,
                                     val lastRefreshDate: String?,
                                     val refreshTime: Int)
