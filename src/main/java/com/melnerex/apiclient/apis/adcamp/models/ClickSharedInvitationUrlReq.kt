/*
 * Carries one nullable sign string as the request for an invitation click.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ClickSharedInvitationUrlReq(
    val sign: String?
)
