/*
 * Declares the newbie-mission endpoints for Retrofit, which generates the implementation. Each
 * endpoint appears three times with the same POST path and String body. The Call form sends
 * nothing until execute or enqueue. The Flowable and Observable forms need an RxJava 2 call
 * adapter on the Retrofit instance and send one request per subscription. How the String body is
 * encoded depends on the configured converter.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.NoviceUserTaskDTO

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NewbieService {

    /**
     * A leading slash makes Retrofit resolve this path against the base URL's host, so any path
     * segments in the base URL are dropped.
     */
    @POST("/newbie/missions")
    fun getNewbieTask(
        @Body token: String = ""
    ): Call<BaseRsp<List<NoviceUserTaskDTO>>>

    @POST("/newbie/missions")
    fun getNewbieTaskFlowable(
        @Body token: String = ""
    ): Flowable<BaseRsp<List<NoviceUserTaskDTO>>>

    @POST("/newbie/missions")
    fun getNewbieTaskObservable(
        @Body token: String = ""
    ): Observable<BaseRsp<List<NoviceUserTaskDTO>>>


    @POST("/newbie/share")
    fun invitationShare(
        @Body token: String = ""
    ): Call<BaseRsp<Any>>

    @POST("/newbie/share")
    fun invitationShareFlowable(
        @Body token: String = ""
    ): Flowable<BaseRsp<Any>>

    @POST("/newbie/share")
    fun invitationShareObservable(
        @Body token: String = ""
    ): Observable<BaseRsp<Any>>


    @POST("/newbie/read_strategy")
    fun browseStrategy(
        @Body token: String = ""
    ): Call<BaseRsp<Any>>

    @POST("/newbie/read_strategy")
    fun browseStrategyFlowable(
        @Body token: String = ""
    ): Flowable<BaseRsp<Any>>

    @POST("/newbie/read_strategy")
    fun browseStrategyObservable(
        @Body token: String = ""
    ): Observable<BaseRsp<Any>>

    @POST("/newbie/is_read_strategy")
    fun isBrowseStrategy(
        @Body token: String = ""
    ): Call<BaseRsp<Any>>

    @POST("/newbie/is_read_strategy")
    fun isBrowseStrategyFlowable(
        @Body token: String = ""
    ): Flowable<BaseRsp<Any>>

    @POST("/newbie/is_read_strategy")
    fun isBrowseStrategyObservable(
        @Body token: String = ""
    ): Observable<BaseRsp<Any>>
}
