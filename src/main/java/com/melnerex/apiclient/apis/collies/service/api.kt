package com.melnerex.apiclient.apis.collies.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient

import com.melnerex.apiclient.apis.collies.ApiConfig

object api {
    /**
     * A new service is built on each call.
     */
    val apiService : APIService
        get() = EncryptRetrofitClient.instance.retrofit(ApiConfig.instance).create(APIService::class.java)
}
