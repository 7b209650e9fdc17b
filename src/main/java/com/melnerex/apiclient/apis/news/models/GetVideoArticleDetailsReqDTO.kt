package com.melnerex.apiclient.apis.news.models

/**
 * @description 视频
 */
data class GetVideoArticleDetailsReqDTO(val videoId: Int)
