/*
 * Wraps the four newbie endpoints of NewbieService in two calling styles. The callback methods
 * enqueue the Retrofit call and hand the parsed body to the caller. The suspend methods run the
 * same call synchronously on the IO dispatcher and return the body. Both styles reach the
 * endpoints through newbieService, so each call builds its service from the Retrofit that
 * EncryptRetrofitClient gives for ApiConfig.instance.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.NoviceUserTaskDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NewbieApi {


    /**
     * A getter, not a stored value: every access builds a fresh service from the current Retrofit.
     */
    val newbieService: NewbieService
        get() = EncryptRetrofitClient
                .instance
                .retrofit(ApiConfig.instance)
                .create(NewbieService::class.java)



    /**
     * The callback runs only when the response carries a body; a null body or a transport failure
     * reaches no callback.
     */
    fun invitationShare(callback: (BaseRsp<Any>) -> Unit) {
        newbieService.invitationShare().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(
                    call: Call<BaseRsp<Any>>,
                    response: Response<BaseRsp<Any>>
            ) {
                response.body()?.let(callback)
            }

            // Failures end here, with no call to the callback.
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * Same enqueue pattern as invitationShare, with the body typed as a list of task DTOs.
     */
    fun getNewbieTask(callback: (BaseRsp<List<NoviceUserTaskDTO>>) -> Unit) {
        newbieService.getNewbieTask().enqueue(object : Callback<BaseRsp<List<NoviceUserTaskDTO>>> {
            override fun onResponse(
                    call: Call<BaseRsp<List<NoviceUserTaskDTO>>>,
                    response: Response<BaseRsp<List<NoviceUserTaskDTO>>>
            ) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<List<NoviceUserTaskDTO>>>, t: Throwable) {
            }
        })
    }

    fun browseStrategy(callback: (BaseRsp<Any>) -> Unit) {
        newbieService.browseStrategy().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    fun isBrowseStrategy(callback: (BaseRsp<Any>) -> Unit) {
        newbieService.isBrowseStrategy().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(
                    call: Call<BaseRsp<Any>>,
                    response: Response<BaseRsp<Any>>
            ) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * Blocks an IO thread on execute() rather than enqueueing. Retrofit gives a null body for
     * non-2xx responses, so !! then throws NullPointerException to the caller. Network errors from
     * execute() also propagate as exceptions.
     */
    suspend fun invitationShare (): BaseRsp<Any> = withContext(Dispatchers.IO) {
        newbieService.invitationShare().execute().body()!!
    }

    suspend fun isBrowseStrategy () :BaseRsp<Any> = withContext(Dispatchers.IO) {
        newbieService.isBrowseStrategy().execute().body()!!
    }

    /**
     * Same blocking pattern; an empty task list still returns normally, and only a null body
     * throws.
     */
    suspend fun getNewbieTask () :BaseRsp<List<NoviceUserTaskDTO>> = withContext(Dispatchers.IO) {
        newbieService.getNewbieTask().execute().body()!!
    }

    suspend fun browseStrategy () : BaseRsp<Any>  = withContext(Dispatchers.IO) {
        newbieService.browseStrategy().execute().body()!!
    }

}
