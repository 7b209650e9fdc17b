/*
 * Retrofit Callback for a BaseRsp<Any> response that hands a non-null body to the given function
 * and otherwise does nothing.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetUserPushIdCallback(private val callback: (BaseRsp<Any>) -> Unit) : Callback<BaseRsp<Any>> {

    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>)
	{

	    val rsp = response.body()
		// A non-2xx status leaves body() null, so it never reaches callback.
		if(rsp != null) {
			callback(rsp)
		}
	}

	override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
	    // failures are ignored
	}
}
