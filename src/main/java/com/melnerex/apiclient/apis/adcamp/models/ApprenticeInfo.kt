package com.melnerex.apiclient.apis.adcamp.models

/**
 * UserId is always present; RegisterTime is kept as a nullable string, not a parsed date.
 */
data class ApprenticeInfo (


    val UserId: kotlin.Long,


    val HeadUrl: kotlin.String?,


    val NickName: kotlin.String?,


    val RegisterTime: kotlin.String?

)
