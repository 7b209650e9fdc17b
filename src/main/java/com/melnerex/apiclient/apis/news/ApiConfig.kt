/*
 * Holds mutable settings and callbacks for the news API: host, encryption flag, base-request
 * factory, network check and a response hook.
 */
package com.melnerex.apiclient.apis.news

import com.melnerex.apiclient.apis.news.models.BaseReq
import com.melnerex.apiclient.apis.news.models.BaseRsp

class ApiConfig(
    var isEncrypt: Boolean,
    var apiHost: String,
    var createBaseReq: () -> BaseReq<Any>,
    var checkNetWork: () -> Boolean,
    var responseBodyInterceptor: (BaseRsp<*>) -> Unit,
) {
    companion object {
        /**
         * The shared default has an empty host, reports the network as down and uses a no-op hook.
         */
        val instance: ApiConfig = ApiConfig(
            false,
            "",
            { BaseReq("", 0, "", "", "", 0, "", "", null) },
            { false },
            {}
        )
    }
}
