package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

/**
 * @description 资讯文章
 */
data class NewsArticleDetailsDTO(val Comment: String?,
                                 val NewsCategory: NewsCategoryType,
                                 val Id: Long,
                                 val Title: String?,
                                 val CoverImgs:List<String>,
                                 val PublishTime: String?,
                                 val PublishTimeStr: String?,
                                 val AuthorName: String?,
                                 val AuthorHeaderImgUrl: String?,
                                 val ReadCount: Long,
                                 val CommentCount: Long)
