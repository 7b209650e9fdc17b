/*
 * Pairs a news category key with nullable display text and a visibility flag.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

data class NewsArticleCategoryDTO(val key: NewsCategoryType,  val display: String?, val isShow:Boolean)
