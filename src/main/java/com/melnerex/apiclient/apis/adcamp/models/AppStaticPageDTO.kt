/*
 * Immutable triple of page key, name and data URL, each nullable.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class AppStaticPageDTO (


    val pageKey: kotlin.String?,


    val pageName: kotlin.String?,


    val dataUrl: kotlin.String?

)
