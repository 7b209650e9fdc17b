/*
 * Sends the same GET /videos request as APIService.getVideos with an added key query parameter,
 * and emits the result as BasePageRsp through an Observable.
 */
package com.melnerex.apiclient.apis.other.service

import io.reactivex.Observable
import com.melnerex.apiclient.apis.other.models.base.BasePageRsp
import com.melnerex.apiclient.apis.other.models.rsp.GetVideosRsp
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {

    @GET("/videos")
    fun getVideos(
        @Query("page") page: Int, @Query("size") size: Int, @Query("key") key: String
    ): Observable<BasePageRsp<GetVideosRsp>>

}
