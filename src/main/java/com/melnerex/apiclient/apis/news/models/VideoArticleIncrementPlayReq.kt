/*
 * Wraps one video article id; two requests are equal exactly when their ids match.
 */
package com.melnerex.apiclient.apis.news.models

data class VideoArticleIncrementPlayReq(val videoArticleId: Long) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else (other is VideoArticleIncrementPlayReq) && this.videoArticleId == other.videoArticleId
    }
}
