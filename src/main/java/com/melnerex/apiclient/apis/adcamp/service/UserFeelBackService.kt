/*
 * Declares the user-feedback endpoints for Retrofit: adding feedback, marking an item read,
 * counting unread items, paging through the list and fetching one item's detail. Every endpoint is
 * a POST with one body and comes as a Call plus RxJava 2 Flowable and Observable forms. The three
 * forms hit the same path with the same body and differ only in how the caller receives the
 * result. Requests use typed models, except the unread count, which posts a String.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable

import com.melnerex.apiclient.apis.adcamp.models.AddFeelBackReq
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackDetailReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackDetailRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackNotReadCountRsp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserFeelBackService {

    /**
     * The response payload is typed Any, so a caller that needs data from it must cast it.
     */
    @POST("/feedback/add")
    fun addFeelBack(
        @Body req: AddFeelBackReq,
    ): Call<BaseRsp<Any>>

    @POST("/feedback/add")
    fun addFeelBackFlowable(
        @Body req: AddFeelBackReq,
    ): Flowable<BaseRsp<Any>>

    @POST("/feedback/add")
    fun addFeelBackObservable(
        @Body req: AddFeelBackReq,
    ): Observable<BaseRsp<Any>>



    /**
     * This takes FeelBackDetailReq, the same request model as the detail endpoint, so one request
     * object can serve both calls.
     */
    @POST("/feedback/set_read")
    fun setFeelBackRead(
        @Body req: FeelBackDetailReq,
    ): Call<BaseRsp<Any>>

    @POST("/feedback/set_read")
    fun setFeelBackReadFlowable(
        @Body req: FeelBackDetailReq,
    ): Flowable<BaseRsp<Any>>

    @POST("/feedback/set_read")
    fun setFeelBackReadObservable(
        @Body req: FeelBackDetailReq,
    ): Observable<BaseRsp<Any>>



    @POST("/feedback/read_count")
    fun getFeelBackNotReadCount(
        @Body token: String = "",
    ): Call<BaseRsp<FeelBackNotReadCountRsp>>

    @POST("/feedback/read_count")
    fun getFeelBackNotReadCountFlowable(
        @Body token: String = "",
    ): Flowable<BaseRsp<FeelBackNotReadCountRsp>>

    @POST("/feedback/read_count")
    fun getFeelBackNotReadCountObservable(
        @Body token: String = "",
    ): Observable<BaseRsp<FeelBackNotReadCountRsp>>






    /**
     * The list comes in a BasePageRsp envelope rather than BaseRsp, so it is parsed into a
     * different wrapper than the other endpoints here.
     */
    @POST("/feedback/list")
    fun getFeelBackList(
        @Body req: FeelBackListReq,
    ): Call<BasePageRsp<FeelBackListRsp>>

    @POST("/feedback/list")
    fun getFeelBackListFlowable(
        @Body req: FeelBackListReq,
    ): Flowable<BasePageRsp<FeelBackListRsp>>

    @POST("/feedback/list")
    fun getFeelBackListObservable(
        @Body req: FeelBackListReq,
    ): Observable<BasePageRsp<FeelBackListRsp>>




    @POST("/feedback/detail")
    fun getFeelBackDetail(
        @Body req: FeelBackDetailReq
    ): Call<BaseRsp<FeelBackDetailRsp>>

    @POST("/feedback/detail")
    fun getFeelBackDetailFlowable(
        @Body req: FeelBackDetailReq
    ): Flowable<BaseRsp<FeelBackDetailRsp>>

    @POST("/feedback/detail")
    fun getFeelBackDetailObservable(
        @Body req: FeelBackDetailReq
    ): Observable<BaseRsp<FeelBackDetailRsp>>


}
