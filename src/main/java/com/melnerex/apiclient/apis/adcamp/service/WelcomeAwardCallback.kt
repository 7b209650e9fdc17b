/*
 * Turns a function on BaseRsp<Any> into a Retrofit Callback; only responses that decoded to a body
 * are passed on.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelcomeAwardCallback(private val callback: (BaseRsp<Any>) -> Unit) : Callback<BaseRsp<Any>> {

    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>)
	{

	    val rsp = response.body()
		// The caller is never told of an error status, since its body is null here.
		if(rsp != null) {
			callback(rsp)
		}
	}

	override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
	    // failures are ignored
	}
}
