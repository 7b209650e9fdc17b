package com.melnerex.apiclient.apis.collies.service

import core.network.http.retrofit.client.encrypt.EncryptRetrofitClient

import com.melnerex.apiclient.apis.collies.ApiConfig

object api {
    /**
     * A new service is built on each call. The !! throws if EncryptRetrofitClient has no instance
     * yet.
     */
    fun getApiService() : APIService{
        return EncryptRetrofitClient.instance!!.build(ApiConfig.instance).a(APIService::class.java)
    }
}
