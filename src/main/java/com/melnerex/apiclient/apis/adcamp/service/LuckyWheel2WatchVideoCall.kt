/*
 * Synchronously runs luckyWheel2WatchVideo and returns its body; a null body throws.
 */
package com.melnerex.apiclient.apis.adcamp.service

class LuckyWheel2WatchVideoCall {
    fun call():Any{
        return ActivitiesApi.getActivitiesService().luckyWheel2WatchVideo().execute().body()!!

    }
}
