/*
 * Wraps one UserSexType as a request value; two requests are equal exactly when their userSexType
 * values match.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.UserSexType

data class VideoArticleCategoryReq(val userSexType: UserSexType) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else (other is VideoArticleCategoryReq) && this.userSexType == other.userSexType
    }
}
