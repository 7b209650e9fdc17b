/*
 * Synchronously runs getInvitationPrizeHorseraceLamps and returns its body; a null body throws.
 */
package com.melnerex.apiclient.apis.adcamp.service

class InvitationPrizeHorseraceLampsCall {
    fun call():Any{

        return ActivitiesApi.getActivitiesService().getInvitationPrizeHorseraceLamps().execute().body()!!

    }
}
