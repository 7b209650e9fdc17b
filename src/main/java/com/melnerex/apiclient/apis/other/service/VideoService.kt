package com.melnerex.apiclient.apis.other.service

import c.a.p
import com.melnerex.apiclient.apis.other.models.base.BasePageRsp
import com.melnerex.apiclient.apis.other.models.rsp.GetVideosRsp
import f.c.f_2
import f.c.t

interface VideoService {

    /**
     * Same endpoint as APIService.getVideos, but it also sends key as a third query parameter.
     */
    @f_2(a = "/videos")
    fun getVideos(
        @t(a = "page") page: Int, @t(a = "size") size: Int, @t(a = "key") key: String
    ): p<BasePageRsp<GetVideosRsp>>

}
