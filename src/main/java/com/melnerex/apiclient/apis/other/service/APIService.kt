package com.melnerex.apiclient.apis.other.service

import c.a.p
import com.melnerex.apiclient.apis.other.models.base.BasePageRsp
import com.melnerex.apiclient.apis.other.models.rsp.GetVideosRsp
import f.c.f_2
import f.c.t

interface APIService {

    /**
     * Page and size are sent as query parameters, giving GET /videos?page=1&size=20 for page 1,
     * size 20.
     */
    @f_2(a = "/videos")
    fun getVideos(
        @t(a = "page") page: Int, @t(a = "size") size: Int
    ): p<BasePageRsp<GetVideosRsp>>

}
