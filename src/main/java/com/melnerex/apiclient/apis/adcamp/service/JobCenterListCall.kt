/*
 * Synchronously runs getJobCenterList and returns its body; a null body throws.
 */
package com.melnerex.apiclient.apis.adcamp.service

class JobCenterListCall {
    fun call():Any{

        return ActivitiesApi.getActivitiesService().getJobCenterList().execute().body()!!

    }
}
