/*
 * Declares the Retrofit endpoints for messages, each a POST to one of three paths, in three return
 * styles: Call for the callback and blocking use in MessageApi, and RxJava Flowable and Observable
 * for reactive callers. The Rx variants depend on an RxJava call adapter being registered on the
 * Retrofit instance that creates this interface.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMessageReq
import com.melnerex.apiclient.apis.adcamp.models.MessageCountDTO
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import com.melnerex.apiclient.apis.adcamp.models.QuickGetMessageReq
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageService {
    @POST("/msg")
    fun getMessage(@Body req: GetMessageReq): Call<BasePageRsp<MessageDTO>>

    /**
     * The empty-string default lets MessageApi call getMessageNum() with no argument; how that
     * string is written into the request depends on the converter on the Retrofit instance.
     */
    @POST("/msg/no")
    fun getMessageNum(@Body data: String = ""): Call<BaseRsp<MessageCountDTO>>

    @POST("/msg/quick")
    fun quickGetMessage(@Body req: QuickGetMessageReq): Call<BaseRsp<List<MessageDTO>>>

    /**
     * Sends the same request as getMessage; the request is made when the stream is subscribed, not
     * when this method is called.
     */
    @POST("/msg")
    fun getMessageFlowable(@Body req: GetMessageReq): Flowable<BasePageRsp<MessageDTO>>

    @POST("/msg")
    fun getMessageObservable(@Body req: GetMessageReq): Observable<BasePageRsp<MessageDTO>>

    @POST("/msg/no")
    fun getMessageNumObservable(@Body data: String = ""): Observable<BaseRsp<MessageCountDTO>>

    @POST("/msg/no")
    fun getMessageNumFlowable(@Body data: String = ""): Flowable<BaseRsp<MessageCountDTO>>

    @POST("/msg/quick")
    fun quickGetMessageFlowable(@Body req: QuickGetMessageReq): Flowable<BaseRsp<List<MessageDTO>>>

    @POST("/msg/quick")
    fun quickGetMessageObservable(@Body req: QuickGetMessageReq): Observable<BaseRsp<List<MessageDTO>>>
}
