package com.melnerex.apiclient.apis.collies.service

import c.a.p

import com.melnerex.apiclient.apis.collies.models.base.BaseRsp
import com.melnerex.apiclient.apis.collies.models.req.GetGameListReq
import com.melnerex.apiclient.apis.collies.models.req.InformAdultLimitReq
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataByCategoryTypeIdReq
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataReq
import com.melnerex.apiclient.apis.collies.models.rsp.GameListBean
import com.melnerex.apiclient.apis.collies.models.rsp.GameListTypeBean
import com.melnerex.apiclient.apis.collies.models.rsp.GlobalSettingBean
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean

import f.c.a_2
import f.c.o

import java.util.ArrayList

interface APIService {
    /**
     * Each request is sent as a POST to this path relative to the configured host, with the
     * argument as the body.
     */
    @o(a = "api/game/types")
    fun getGameTypes(@a_2 body : String) : p<ArrayList<GameListTypeBean>>

    @o(a = "api/game/list")
    fun getGameList(@a_2 req: GetGameListReq?) : p<ArrayList<GameListBean>>

    @o(a = "api/short_video/get_short_video_data")
    fun getShortVideoData(@a_2 req: ShortVideoDataReq) : p<ArrayList<ShortVideoRowBean>>

    @o(a = "api/short_video/get_newest_data_by_type")
    fun getNewestDataByCategoryType(@a_2 req: ShortVideoDataByCategoryTypeIdReq) : p<ArrayList<ShortVideoRowBean>>

    @o(a = "api/short_video/get_optimization_data")
    fun getOptimizationData(@a_2 req: ShortVideoDataReq) : p<ArrayList<ShortVideoRowBean>>


    @o(a = "api/short_video/inform_adult_limit")
    fun informAdultLimit(@a_2 req: InformAdultLimitReq) : p<Boolean>

    /**
     * The body defaults to an empty string, so callers may pass nothing. Unlike the other calls,
     * this response is wrapped in BaseRsp.
     */
    @o(a = "api/report")
    fun getGlobalSetting(@a_2 body : String = "") : p<BaseRsp<GlobalSettingBean>>
}
