/*
 * Wraps a function taking BaseRsp<ReceiveNoviceUserRedEnvelopeRsp> as a Retrofit Callback, so the
 * caller gets the typed envelope only when a body was decoded.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiveNoviceUserRedEnvelopeCallback(private val callback: (BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>) -> Unit) : Callback<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> {

    override fun onResponse(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, response: Response<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>)
	{

	    val rsp = response.body()
		// Non-2xx, 204 and 205 responses give a null body, so the caller hears nothing of them.
		if(rsp != null) {
			callback(rsp)
		}
	}

	override fun onFailure(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, t: Throwable) {
	    // failures are ignored
	}
}
