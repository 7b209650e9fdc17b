/*
 * Declares the ad endpoints for Retrofit to implement: three POST routes, each sending its request
 * object as the body through the client's converter. Each route is offered as a Call and as RxJava
 * Observable and Flowable forms. The Rx forms need an RxJava call adapter on the Retrofit
 * instance, and AdPullApi uses only the Call forms. Paths start with a slash, so Retrofit resolves
 * them from the host root of the base URL.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportAdIsUsedReq
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AdPullService {
    @POST("/ad/h5")
    fun getH5Ad(@Body req: GetH5AdReq): Call<BaseRsp<GetH5AdRsp>>

    @POST("/ad/h5")
    fun getH5AdObservable(@Body req: GetH5AdReq): Observable<BaseRsp<GetH5AdRsp>>

    @POST("/ad/h5")
    fun getH5AdFlowable(@Body req: GetH5AdReq): Flowable<BaseRsp<GetH5AdRsp>>


    /**
     * Takes the same request as /ad/h5 but decodes the payload as a list of GetH5AdRsp.
     */
    @POST("/ad/h5_2")
    fun getH5AdV2(@Body req: GetH5AdReq): Call<BaseRsp<List<GetH5AdRsp>>>

    @POST("/ad/h5_2")
    fun getH5AdV2Observable(@Body req: GetH5AdReq): Observable<BaseRsp<List<GetH5AdRsp>>>

    @POST("/ad/h5_2")
    fun getH5AdV2Flowable(@Body req: GetH5AdReq): Flowable<BaseRsp<List<GetH5AdRsp>>>


    @POST("/ad/report")
    fun reportAdIsUsed(@Body req: ReportAdIsUsedReq): Call<BaseRsp<Any>>

    @POST("/ad/report")
    fun reportAdIsUsedObservable(@Body req: ReportAdIsUsedReq): Observable<BaseRsp<Any>>

    @POST("/ad/report")
    fun reportAdIsUsedFlowable(@Body req: ReportAdIsUsedReq): Flowable<BaseRsp<Any>>
}
