/*
 * Three GET requests to "/" that carry the same real_url header and differ only in how the String
 * result comes back: as a Retrofit Call, a Flowable or an Observable.
 */
package com.melnerex.apiclient.apis.other.service

import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface TestService {

    @Headers("real_url:http://www.baidu.com")
    @GET("/")
    fun getBaidu(): Call<String>

    /**
     * flowable形式
     */
    @Headers("real_url:http://www.baidu.com")
    @GET("/")
    fun getFlowableBaidu(): Flowable<String>

    /**
     * 观察者形式
     */
    @Headers("real_url:http://www.baidu.com")
    @GET("/")
    fun getObservableBaidu(): Observable<String>

}
