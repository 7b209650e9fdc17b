/*
 * Retrofit interface for the paged video list: getVideos sends GET /videos with page and size as
 * query parameters and emits the parsed page.
 */
package com.melnerex.apiclient.apis.other.service

import io.reactivex.Observable
import com.melnerex.apiclient.apis.other.models.base.BasePageRsp
import com.melnerex.apiclient.apis.other.models.rsp.GetVideosRsp
import retrofit2.http.GET
import retrofit2.http.Query

interface APIService {

    @GET("/videos")
    fun getVideos(
        @Query("page") page: Int, @Query("size") size: Int
    ): Observable<BasePageRsp<GetVideosRsp>>

}
