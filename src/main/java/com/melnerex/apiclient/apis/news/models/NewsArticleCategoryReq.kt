/*
 * Wraps a single user sex type as the request's only field.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.UserSexType

data class NewsArticleCategoryReq(val userSexType: UserSexType)
