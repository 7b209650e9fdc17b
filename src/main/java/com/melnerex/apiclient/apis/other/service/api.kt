package com.melnerex.apiclient.apis.other.service

import a.a.a.a.b.a.EncryptRetrofitClient
import com.melnerex.apiclient.apis.collies.ApiConfig

/**
 * api调用的入口
 */
object api {

    /**
     * 获取请求服务
     */
    fun getApiService(): APIService {
        // The double-bang throws NullPointerException if the client instance is not yet available,
        // rather than returning null.
        return EncryptRetrofitClient
            .e.a()!!.a(ApiConfig.getInstance()).a(APIService::class.java)
    }

}
