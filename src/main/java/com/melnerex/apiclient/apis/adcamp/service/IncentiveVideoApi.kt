/*
 * Wraps the three incentive-video POST endpoints of IncentiveVideoService in a singleton, offering
 * each one both as a callback method and as a suspend method. Every call first reads
 * incentiveVideoService, which builds a proxy from the Retrofit that EncryptRetrofitClient returns
 * for ApiConfig.instance, and then sends the request object as the body. The callback methods
 * enqueue the Call asynchronously and pass the caller only a parsed body. The suspend methods
 * block an IO thread on execute and either return the body or throw.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckMintegralCallBackReq
import com.melnerex.apiclient.apis.adcamp.models.CheckMintegralCallBackRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object IncentiveVideoApi {

	/**
	 * A getter, not a stored property, so every access asks EncryptRetrofitClient for its Retrofit
	 * and creates a new service proxy.
	 */
	val incentiveVideoService: IncentiveVideoService
		get() {
			return EncryptRetrofitClient.instance
					.retrofit(ApiConfig.instance)
					.create(IncentiveVideoService::class.java)
		}

	// Callback variants: the callback is only invoked when the response has a body; failures are ignored
	fun checkMintegralCallBack(req: CheckMintegralCallBackReq, callback: (BaseRsp<CheckMintegralCallBackRsp>) -> Unit) {
		incentiveVideoService.checkMintegralCallBack(req).enqueue(object : Callback<BaseRsp<CheckMintegralCallBackRsp>> {
			override fun onFailure(call: Call<BaseRsp<CheckMintegralCallBackRsp>>, t: Throwable) {

			}

			override fun onResponse(call: Call<BaseRsp<CheckMintegralCallBackRsp>>, response: Response<BaseRsp<CheckMintegralCallBackRsp>>) {
				// Retrofit gives a null body for a non-2xx status, so such replies reach no
				// caller, just like network failures, and nothing tells the caller that the
				// request has finished.
				response.body()?.also { callback(it) }
			}
		})
	}

	fun doubleScore(req: DoubleScoreReq, callback: (BaseRsp<Any>) -> Unit) {
		incentiveVideoService.doubleScore(req).enqueue(object : Callback<BaseRsp<Any>> {
			override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

			}

			override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
				response.body()?.also { callback(it) }
			}
		})
	}

	fun reportScore(req: ReportScoreReq, callback: (BaseRsp<ReportScoreRsp>) -> Unit) {
		incentiveVideoService.reportScore(req).enqueue(object : Callback<BaseRsp<ReportScoreRsp>> {
			override fun onFailure(call: Call<BaseRsp<ReportScoreRsp>>, t: Throwable) {

			}

			override fun onResponse(call: Call<BaseRsp<ReportScoreRsp>>, response: Response<BaseRsp<ReportScoreRsp>>) {
				response.body()?.also { callback(it) }
			}
		})
	}

	// Suspend variants: execute the call synchronously on a background dispatcher
	suspend fun checkMintegralCallBack(req: CheckMintegralCallBackReq): BaseRsp<CheckMintegralCallBackRsp> {
		return withContext(Dispatchers.IO) {
			// body() is null for a non-2xx status or an empty body, so !! throws
			// NullPointerException here, and any IOException from execute also propagates to the
			// awaiting coroutine.
			incentiveVideoService.checkMintegralCallBack(req).execute().body()!!
		}
	}

	suspend fun doubleScore(req: DoubleScoreReq): BaseRsp<Any> {
		// Same null-body and exception rules as the suspend checkMintegralCallBack above.
		return withContext(Dispatchers.IO) {
			incentiveVideoService.doubleScore(req).execute().body()!!
		}
	}

	suspend fun reportScore(req: ReportScoreReq): BaseRsp<ReportScoreRsp> {
		return withContext(Dispatchers.IO) {
			// Same rules again: a reply without a body surfaces as an exception, never as a null
			// result.
			incentiveVideoService.reportScore(req).execute().body()!!
		}
	}
}
