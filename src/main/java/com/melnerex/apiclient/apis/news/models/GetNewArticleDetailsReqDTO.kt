/*
 * Request payload naming a single article by its numeric id.
 */
package com.melnerex.apiclient.apis.news.models

data class GetNewArticleDetailsReqDTO(
    /**
     * 文章标识
     */
    val id: Long

)
