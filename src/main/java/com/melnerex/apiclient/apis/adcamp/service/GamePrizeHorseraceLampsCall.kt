/*
 * Synchronously runs getGamePrizeHorseraceLamps and returns its body; a null body throws.
 */
package com.melnerex.apiclient.apis.adcamp.service

class GamePrizeHorseraceLampsCall {
    fun call():Any{
        return ActivitiesApi.getActivitiesService().getGamePrizeHorseraceLamps().execute().body()!!

    }
}
