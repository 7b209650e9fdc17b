/*
 * Synchronously runs openBox and returns its body; a null body throws.
 */
package com.melnerex.apiclient.apis.adcamp.service

class OpenBoxCall {
    fun call():Any{
        return ActivitiesApi.getActivitiesService().openBox().execute().body()!!

    }
}
