/*
 * Holds a single Long, newArticleId, as the request's only field.
 */
package com.melnerex.apiclient.apis.news.models

data class NewsArticleIncrementReadReq(val newArticleId: Long)
