/*
 * Holds API settings as mutable fields: an encryption flag, a host, and callbacks that build base
 * requests, check the network and receive responses.
 */
package com.melnerex.apiclient.apis.adcamp

import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

class ApiConfig(var isEncrypt: Boolean,
                var apiHost: String,
                var createBaseReq:()-> BaseReq<Any>,
                var checkNetWork: () -> Boolean,
                var responseBodyInterceptor: (BaseRsp<*>)-> Unit) {
    companion object{
        /**
         * Shared default whose callbacks return false, do nothing, or build a request of empty
         * strings, zeros and null.
         */
        val instance= ApiConfig(false,"",{ BaseReq("",0,"","","",0,"", "",null)},{false},{})
    }
}
