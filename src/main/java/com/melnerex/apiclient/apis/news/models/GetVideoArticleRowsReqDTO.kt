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
data class GetVideoArticleRowsReqDTO(val PageNum: Int,
                                     val PageSize: Int,
                                     val Category: VideoCategoryType,
                                     val LastRefreshDate: String?,
                                     val RefreshTime: Int)
