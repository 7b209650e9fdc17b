/*
 * Sends the stored LuckyWheel2LogReq through luckyWheel2Log synchronously and returns the body; a
 * null body throws.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq

class LuckyWheel2LogCall(private val req: LuckyWheel2LogReq) {
    fun call():Any{
        return ActivitiesApi.getActivitiesService().luckyWheel2Log(req).execute().body()!!

    }
}
