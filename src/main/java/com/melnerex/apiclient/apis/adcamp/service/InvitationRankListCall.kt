/*
 * Synchronously runs getInvitationRankList and returns its body; a null body throws.
 */
package com.melnerex.apiclient.apis.adcamp.service

class InvitationRankListCall {
    fun call():Any{

        return ActivitiesApi.getActivitiesService().getInvitationRankList().execute().body()!!

    }
}
