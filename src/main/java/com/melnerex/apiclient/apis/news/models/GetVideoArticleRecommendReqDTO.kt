/*
 * Holds a video category with page size and page number, the parameters of one paged request.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.VideoCategoryType

data class GetVideoArticleRecommendReqDTO(val category: VideoCategoryType,
                                          val pageSize: Int,
                                          val pageNum: Int)
