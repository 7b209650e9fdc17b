/*
 * Entry point that builds APIService from EncryptRetrofitClient's Retrofit for ApiConfig.instance,
 * and each getApiService call has Retrofit.create make a new proxy.
 */
package com.melnerex.apiclient.apis.other.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.other.ApiConfig

/**
 * api调用的入口
 */
object api {

    /**
     * 获取请求服务
     */
    fun getApiService(): APIService {
        return EncryptRetrofitClient
            .instance.retrofit(ApiConfig.instance).create(APIService::class.java)
    }

}
