/*
 * Holds mutable client settings: an encryption flag, the host, a factory for request envelopes, a
 * network check and a hook applied to response bodies, all replaceable at runtime.
 */
package com.melnerex.apiclient.apis.other

import com.melnerex.apiclient.apis.other.models.base.BaseReq
import com.melnerex.apiclient.apis.other.models.base.BaseRsp

class ApiConfig(
    var isEncrypt: Boolean,
    var apiHost: String,
    var createBaseReq: () -> BaseReq<Any>,
    var checkNetWork: () -> Boolean,
    var responseBodyInterceptor: (BaseRsp<*>) -> Unit
) {
    companion object {
        /**
         * Shared defaults: no encryption, empty host, an empty request envelope with null payload,
         * network reported as unavailable, and an interceptor that does nothing.
         */
        val instance = ApiConfig(
            isEncrypt = false,
            apiHost = "",
            createBaseReq = {
                BaseReq(
                    appName = "",
                    channelName = "",
                    appVer = 0,
                    deviceNo = "",
                    deviceOsVer = "",
                    deviceBrand = "",
                    reqTime = "",
                    authToken = "",
                    busParam = null
                )
            },
            checkNetWork = { false },
            responseBodyInterceptor = {}
        )
    }
}
