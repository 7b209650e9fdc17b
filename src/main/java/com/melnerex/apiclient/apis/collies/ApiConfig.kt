/*
 * Holds reassignable API client settings: an encryption flag, a host, a factory that builds the
 * BaseReq envelope, a network check, and a hook that takes a BaseRsp.
 */
package com.melnerex.apiclient.apis.collies

import com.melnerex.apiclient.apis.collies.models.base.BaseReq
import com.melnerex.apiclient.apis.collies.models.base.BaseRsp

class ApiConfig(
    isEncrypt: Boolean,
    apiHost: String,
    createBaseReq: () -> BaseReq<Any>,
    checkNetWork: () -> Boolean,
    responseBodyInterceptor: (BaseRsp<*>) -> Unit,
) {
    var isEncrypt: Boolean = isEncrypt
    var apiHost: String = apiHost
    var createBaseReq: () -> BaseReq<Any> = createBaseReq
    var checkNetWork: () -> Boolean = checkNetWork
    var responseBodyInterceptor: (BaseRsp<*>) -> Unit = responseBodyInterceptor

    companion object {
        /**
         * Shared default whose network check returns false and whose interceptor does nothing;
         * every field is a var and can be replaced.
         */
        val instance = ApiConfig(
            isEncrypt = false,
            apiHost = "",
            createBaseReq = {
                BaseReq("", "", 0, "", "", "", "", "", null)
            },
            checkNetWork = {
                false
            },
            responseBodyInterceptor = {

            }
        )
    }
}
