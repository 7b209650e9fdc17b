/*
 * Declares the banner and carousel endpoints as Retrofit POST calls. Every listing method takes an
 * optional string body that defaults to empty and returns a list wrapped in BaseRsp, while
 * postClickCount sends a PostClickCountReq instead.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BannerDTO
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CarouselRsp
import com.melnerex.apiclient.apis.adcamp.models.PostClickCountReq
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Banners and carousels, called by BannerApi. No string of the project names these paths: they
 * follow the other services' style.
 */
interface BannerService {
    /**
     * The leading slash makes each path resolve from the host root, dropping any path in the base
     * URL.
     */
    @POST("/banner/list")
    fun getBanner(@Body data: String = ""): Call<BaseRsp<List<BannerDTO>>>

    @POST("/banner/carousel")
    fun getCarouselList(@Body data: String = ""): Call<BaseRsp<List<CarouselRsp>>>

    @POST("/banner/cash_carousel")
    fun getCashCarouselList(@Body data: String = ""): Call<BaseRsp<List<CarouselRsp>>>

    @POST("/banner/sign_in_carousel")
    fun getSignInCarouselList(@Body data: String = ""): Call<BaseRsp<List<CarouselRsp>>>

    @POST("/banner/user_center")
    fun getUserCenterBanner(@Body data: String = ""): Call<BaseRsp<List<BannerDTO>>>

    @POST("/banner/click_count")
    fun postClickCount(@Body req: PostClickCountReq): Call<BaseRsp<Any?>>
}
