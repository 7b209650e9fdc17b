package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

/**
 * @description 资讯文章
 */
data class NewsArticleDetailsDTO(val comment: String?,
                                 val newsCategory: NewsCategoryType,
                                 val id: Long,
                                 val title: String?,
                                 val coverImgs:List<String>,
                                 val publishTime: String?,
                                 val publishTimeStr: String?,
                                 val authorName: String?,
                                 val authorHeaderImgUrl: String?,
                                 val readCount: Long,
                                 val commentCount: Long)
