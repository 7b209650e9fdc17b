/*
 * Wraps the BannerService Retrofit endpoints for banners, carousels and click counting in two
 * forms. The callback functions enqueue each request asynchronously. The suspend functions run
 * each request blocking on Dispatchers.IO. Every call goes through the bannerService getter, which
 * builds the service from EncryptRetrofitClient.instance and ApiConfig.instance. Callback variants
 * hand over only a non-null parsed body, while suspend variants return the body or throw.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BannerDTO
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CarouselRsp
import com.melnerex.apiclient.apis.adcamp.models.PostClickCountReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BannerApi {
    /**
     * The getter runs on every access, so each API call builds a retrofit with ApiConfig.instance
     * and creates a fresh BannerService proxy; this object stores no service instance.
     */
    val bannerService: BannerService
        get() {
            val client = EncryptRetrofitClient.instance
            return client.retrofit(ApiConfig.instance).create(BannerService::class.java)
        }

    fun getBanner(callback: (baseRsp: BaseRsp<List<BannerDTO>>) -> Unit) {
        // enqueue returns immediately; Retrofit performs the request elsewhere and later calls
        // exactly one of onResponse or onFailure.
        bannerService.getBanner().enqueue(object : Callback<BaseRsp<List<BannerDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<BannerDTO>>>,
                response: Response<BaseRsp<List<BannerDTO>>>
            ) {
                // body() is null for an unsuccessful status or missing content, so in that case
                // the callback is not invoked at all; the callback is likewise not invoked when
                // onFailure runs, since it has an empty body.
                response.body()?.let {
                    callback(it)
                }
            }

            override fun onFailure(call: Call<BaseRsp<List<BannerDTO>>>, t: Throwable) {
            }

        })
    }

    fun getCarouselList(callback: (baseRsp: BaseRsp<List<CarouselRsp>>) -> Unit) {
        // The three carousel variants share the BaseRsp<List<CarouselRsp>> result and the same
        // callback handling; they differ only in which BannerService method, and so which
        // endpoint, is called.
        bannerService.getCarouselList().enqueue(object : Callback<BaseRsp<List<CarouselRsp>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<CarouselRsp>>>,
                response: Response<BaseRsp<List<CarouselRsp>>>
            ) {
                response.body()?.let {
                    callback(it)
                }
            }

            override fun onFailure(call: Call<BaseRsp<List<CarouselRsp>>>, t: Throwable) {
            }

        })
    }

    fun getCashCarouselList(callback: (baseRsp: BaseRsp<List<CarouselRsp>>) -> Unit) {
        bannerService.getCashCarouselList()
            .enqueue(object : Callback<BaseRsp<List<CarouselRsp>>> {
                override fun onResponse(
                    call: Call<BaseRsp<List<CarouselRsp>>>,
                    response: Response<BaseRsp<List<CarouselRsp>>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<List<CarouselRsp>>>, t: Throwable) {
                }

            })
    }

    fun getSignInCarouselList(callback: (baseRsp: BaseRsp<List<CarouselRsp>>) -> Unit) {
        bannerService.getSignInCarouselList()
            .enqueue(object : Callback<BaseRsp<List<CarouselRsp>>> {
                override fun onResponse(
                    call: Call<BaseRsp<List<CarouselRsp>>>,
                    response: Response<BaseRsp<List<CarouselRsp>>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<List<CarouselRsp>>>, t: Throwable) {
                }

            })
    }


    fun getUserCenterBanner(callback: (baseRsp: BaseRsp<List<BannerDTO>>) -> Unit) {
        bannerService.getUserCenterBanner()
            .enqueue(object : Callback<BaseRsp<List<BannerDTO>>> {
                override fun onResponse(
                    call: Call<BaseRsp<List<BannerDTO>>>,
                    response: Response<BaseRsp<List<BannerDTO>>>
                ) {
                    response.body()?.let {
                        callback(it)
                    }
                }

                override fun onFailure(call: Call<BaseRsp<List<BannerDTO>>>, t: Throwable) {
                }

            })
    }

    /**
     * Unlike the other requests, this one sends a request object, and the result type
     * BaseRsp<Any?> leaves the payload untyped.
     */
    fun postClickCount(
        req: PostClickCountReq,
        callback: (baseRsp: BaseRsp<Any?>) -> Unit
    ) {
        bannerService.postClickCount(req).enqueue(object : Callback<BaseRsp<Any?>> {
            override fun onResponse(
                call: Call<BaseRsp<Any?>>,
                response: Response<BaseRsp<Any?>>
            ) {
                response.body()?.let {
                    callback(it)
                }
            }

            override fun onFailure(call: Call<BaseRsp<Any?>>, t: Throwable) {
            }

        })
    }

    /**
     * Overloads the callback getBanner by parameter list. It moves to Dispatchers.IO because
     * execute() blocks the calling thread until the response is read.
     */
    suspend fun getBanner(): BaseRsp<List<BannerDTO>> {
        return withContext(Dispatchers.IO) {
            // !! turns a null body (an unsuccessful status or empty content) into a
            // NullPointerException thrown from this suspend call. I/O errors from execute() also
            // propagate to the caller instead of being dropped as in the callback form.
            bannerService.getBanner().execute().body()!!
        }
    }

    suspend fun getCarouselList(): BaseRsp<List<CarouselRsp>> {
        return withContext(Dispatchers.IO) {
            bannerService.getCarouselList().execute().body()!!
        }
    }

    suspend fun getCashCarouselList(): BaseRsp<List<CarouselRsp>> {
        return withContext(Dispatchers.IO) {
            bannerService.getCashCarouselList().execute().body()!!
        }
    }

    suspend fun getSignInCarouselList(): BaseRsp<List<CarouselRsp>> {
        return withContext(Dispatchers.IO) {
            bannerService.getSignInCarouselList().execute().body()!!
        }
    }

    suspend fun getUserCenterBanner(): BaseRsp<List<BannerDTO>> {
        return withContext(Dispatchers.IO) {
            bannerService.getUserCenterBanner().execute().body()!!
        }
    }

    /**
     * Callers that ignore the returned response still receive any exception from execute() or from
     * !!, so the call has to be wrapped if a failed count must not cancel the surrounding
     * coroutine.
     */
    suspend fun postClickCount(req: PostClickCountReq): BaseRsp<Any?> {
        return withContext(Dispatchers.IO) {
            bannerService.postClickCount(req).execute().body()!!
        }
    }
}
