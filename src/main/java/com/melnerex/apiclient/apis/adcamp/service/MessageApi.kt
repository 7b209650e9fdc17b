/*
 * Wraps the message endpoints of MessageService in two calling styles: functions that enqueue the
 * Retrofit call and hand the body to a callback, and suspend functions that run the blocking call
 * on the IO dispatcher. Every request gets a new service from getMessageService, so calls share
 * nothing beyond EncryptRetrofitClient.instance and ApiConfig.instance.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMessageReq
import com.melnerex.apiclient.apis.adcamp.models.MessageCountDTO
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import com.melnerex.apiclient.apis.adcamp.models.QuickGetMessageReq
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MessageApi {

    /**
     * Builds a fresh service proxy from the shared encrypted client every time it is called.
     */
    fun getMessageService(): MessageService {
        return EncryptRetrofitClient.instance.retrofit(ApiConfig.instance).create(MessageService::class.java)
    }

    /**
     * The callback receives only a non-null body; Retrofit leaves body() null for non-2xx
     * responses, so in that case, as on a transport failure, the callback is never invoked.
     */
    fun getMessage(req: GetMessageReq, callback: (BasePageRsp<MessageDTO>) -> Unit) {
        getMessageService().getMessage(req).enqueue(object : Callback<BasePageRsp<MessageDTO>> {
            override fun onResponse(call: Call<BasePageRsp<MessageDTO>>, response: Response<BasePageRsp<MessageDTO>>) {
                response.body()?.let {
                    callback(it)
                }
            }

            // Network and conversion errors end here with no call to the callback.
            override fun onFailure(call: Call<BasePageRsp<MessageDTO>>, t: Throwable) {
            }

        })
    }

    /**
     * Same enqueue-and-forward pattern as getMessage, posting to /msg/no with the interface's
     * empty-string default body.
     */
    fun getMessageNum(callback: (BaseRsp<MessageCountDTO>) -> Unit) {
        getMessageService().getMessageNum().enqueue(object : Callback<BaseRsp<MessageCountDTO>> {
            override fun onResponse(call: Call<BaseRsp<MessageCountDTO>>, response: Response<BaseRsp<MessageCountDTO>>) {
                response.body()?.let {
                    callback(it)
                }
            }

            override fun onFailure(call: Call<BaseRsp<MessageCountDTO>>, t: Throwable) {
            }

        })
    }

    /**
     * Same pattern again; the body is a list of messages, not a page.
     */
    fun quickGetMessage(req: QuickGetMessageReq, callback: (BaseRsp<List<MessageDTO>>) -> Unit) {
        getMessageService().quickGetMessage(req).enqueue(object : Callback<BaseRsp<List<MessageDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<MessageDTO>>>,
                response: Response<BaseRsp<List<MessageDTO>>>
            ) {
                response.body()?.let {
                    callback(it)
                }

            }

            override fun onFailure(call: Call<BaseRsp<List<MessageDTO>>>, t: Throwable) {
            }

        })
    }

    /**
     * Overloads the callback version by signature; execute blocks, so withContext(Dispatchers.IO)
     * keeps the wait off the caller's thread and resumes the caller with the result.
     */
    suspend fun getMessage(req: GetMessageReq): BasePageRsp<MessageDTO> {
        return withContext(Dispatchers.IO) {
            // On a non-2xx response the body is null and !! throws NullPointerException, while
            // execute throws IOException on a transport failure; both reach the suspend caller.
            getMessageService().getMessage(req).execute().body()!!
        }
    }

    suspend fun getMessageNum(): BaseRsp<MessageCountDTO> {
        return withContext(Dispatchers.IO) {
            // Fails the same way as getMessage when the body is null.
            getMessageService().getMessageNum().execute().body()!!
        }
    }

    suspend fun quickGetMessage(req: QuickGetMessageReq): BaseRsp<List<MessageDTO>> {
        return withContext(Dispatchers.IO) {
            // Fails the same way as getMessage when the body is null.
            getMessageService().quickGetMessage(req).execute().body()!!
        }
    }
}
