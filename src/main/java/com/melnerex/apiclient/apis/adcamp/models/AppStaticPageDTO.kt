package com.melnerex.apiclient.apis.adcamp.models

/**
 * All three fields are nullable, so a page may arrive without a key or URL.
 */
data class AppStaticPageDTO (


    val PageKey: kotlin.String?,


    val PageName: kotlin.String?,


    val DataUrl: kotlin.String?

)
