/*
 * Wraps the push id to set for the user, which may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SetUserPushIdReq(
    val pushId: String?
)
