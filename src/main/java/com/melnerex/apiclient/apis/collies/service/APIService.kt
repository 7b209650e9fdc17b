/*
 * Declares Retrofit endpoints. Each method POSTs its argument as the request body to a path
 * resolved against the Retrofit base URL, and returns an RxJava Observable that emits the decoded
 * response. Three short-video endpoints share the ShortVideoRowBean list type, so one model serves
 * all those lists.
 */
package com.melnerex.apiclient.apis.collies.service

import io.reactivex.Observable

import com.melnerex.apiclient.apis.collies.models.base.BaseRsp
import com.melnerex.apiclient.apis.collies.models.req.GetGameListReq
import com.melnerex.apiclient.apis.collies.models.req.InformAdultLimitReq
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataByCategoryTypeIdReq
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataReq
import com.melnerex.apiclient.apis.collies.models.rsp.GameListBean
import com.melnerex.apiclient.apis.collies.models.rsp.GameListTypeBean
import com.melnerex.apiclient.apis.collies.models.rsp.GlobalSettingBean
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean

import retrofit2.http.Body
import retrofit2.http.POST

import java.util.ArrayList

interface APIService {
    /**
     * The body is a plain String rather than a request object, so the caller decides its whole
     * content.
     */
    @POST("api/game/types")
    fun getGameTypes(@Body body : String) : Observable<ArrayList<GameListTypeBean>>

    @POST("api/game/list")
    fun getGameList(@Body req: GetGameListReq?) : Observable<ArrayList<GameListBean>>

    @POST("api/short_video/get_short_video_data")
    fun getShortVideoData(@Body req: ShortVideoDataReq) : Observable<ArrayList<ShortVideoRowBean>>

    @POST("api/short_video/get_newest_data_by_type")
    fun getNewestDataByCategoryType(@Body req: ShortVideoDataByCategoryTypeIdReq) : Observable<ArrayList<ShortVideoRowBean>>

    @POST("api/short_video/get_optimization_data")
    fun getOptimizationData(@Body req: ShortVideoDataReq) : Observable<ArrayList<ShortVideoRowBean>>


    /**
     * The response decodes straight to a Boolean rather than a list or wrapper.
     */
    @POST("api/short_video/inform_adult_limit")
    fun informAdultLimit(@Body req: InformAdultLimitReq) : Observable<Boolean>

    /**
     * Unlike the other endpoints, the result is wrapped in BaseRsp, and the default empty body
     * lets Kotlin callers omit the argument.
     */
    @POST("api/report")
    fun getGlobalSetting(@Body body : String = "") : Observable<BaseRsp<GlobalSettingBean>>
}
