/*
 * Required userId plus nullable headUrl, nickName and registerTime strings, immutable.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ApprenticeInfo (


    val userId: kotlin.Long,


    val headUrl: kotlin.String?,


    val nickName: kotlin.String?,


    val registerTime: kotlin.String?

)
