/*
 * Declares the Retrofit interface for three incentive-video POST endpoints, each taking its
 * request object as the body and wrapping the reply in BaseRsp. Every path appears three times,
 * returning a Call, an RxJava Flowable or an Observable, so the same request can be run by
 * callback, by blocking execute or as a stream. IncentiveVideoApi wraps the Call forms.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckMintegralCallBackReq
import com.melnerex.apiclient.apis.adcamp.models.CheckMintegralCallBackRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths start with a slash, so Retrofit resolves them against the host root of the base URL and
 * drops any path segment that URL carries.
 */
interface IncentiveVideoService {

	// ------------------------------------------------- mintegral 回调 mintegral/check_callback
	@POST("/incentive_video/mintegral/check_callback")
	fun checkMintegralCallBack(@Body req: CheckMintegralCallBackReq): Call<BaseRsp<CheckMintegralCallBackRsp>>

	/**
	 * Flowable and Observable returns need an RxJava 2 call adapter on the Retrofit instance,
	 * otherwise Retrofit rejects the method when it is invoked.
	 */
	@POST("/incentive_video/mintegral/check_callback")
	fun checkMintegralCallBackFlowable(@Body req: CheckMintegralCallBackReq): Flowable<BaseRsp<CheckMintegralCallBackRsp>>

	@POST("/incentive_video/mintegral/check_callback")
	fun checkMintegralCallBackObservable(@Body req: CheckMintegralCallBackReq): Observable<BaseRsp<CheckMintegralCallBackRsp>>

	// ------------------------------------------------- 激励双倍翻倍 double_report
	@POST("/incentive_video/double_report")
	fun doubleScore(@Body req: DoubleScoreReq): Call<BaseRsp<Any>>

	@POST("/incentive_video/double_report")
	fun doubleScoreFlowable(@Body req: DoubleScoreReq): Flowable<BaseRsp<Any>>

	@POST("/incentive_video/double_report")
	fun doubleScoreObservable(@Body req: DoubleScoreReq): Observable<BaseRsp<Any>>

	// ------------------------------------------------- 激励广报告 report
	@POST("/incentive_video/report")
	fun reportScore(@Body req: ReportScoreReq): Call<BaseRsp<ReportScoreRsp>>

	@POST("/incentive_video/report")
	fun reportScoreFlowable(@Body req: ReportScoreReq): Flowable<BaseRsp<ReportScoreRsp>>

	@POST("/incentive_video/report")
	fun reportScoreObservable(@Body req: ReportScoreReq): Observable<BaseRsp<ReportScoreRsp>>

}
