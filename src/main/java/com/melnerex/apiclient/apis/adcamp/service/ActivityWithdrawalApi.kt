/*
 * Wraps five remote operations for activity withdrawal, each offered as a suspend function and as
 * a callback function over the same service method. The suspend form runs Retrofit's blocking
 * execute() on the IO dispatcher and returns the parsed body. The callback form uses enqueue() and
 * passes the parsed body on to the caller. Both forms get their service from
 * getActivityWithdrawalService() on every call, so the object holds no state of its own.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCanWithdrawalRsp
import com.melnerex.apiclient.apis.adcamp.models.GetFloatingWindowShowMoneyRsp
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalReq
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 活动提现接口
 */
object ActivityWithdrawalApi {
    /**
     * 检查用户是否有可以提现的活动
     */
    suspend fun checkUserCanWithdrawal(): BaseRsp<CheckUserCanWithdrawalRsp> {
        return withContext(Dispatchers.IO){
            // execute() blocks the thread, hence the IO dispatcher; body() is null for a non-2xx
            // status or an empty body, and then the !! throws a NullPointerException to the
            // calling coroutine, while a transport error from execute() is thrown as an
            // IOException.
            getActivityWithdrawalService().checkUserCanWithdrawal().execute().body()!!
        }
    }

    /**
     * Non-blocking twin of the suspend function above, so it can be called from code outside a
     * coroutine; it returns at once and the result arrives later through callback.
     */
    fun checkUserCanWithdrawal(callback:(rsp: BaseRsp<CheckUserCanWithdrawalRsp>)->Unit){
        getActivityWithdrawalService().checkUserCanWithdrawal().enqueue(object : Callback<BaseRsp<CheckUserCanWithdrawalRsp>>{
            override fun onResponse(
                call: Call<BaseRsp<CheckUserCanWithdrawalRsp>>,
                response: Response<BaseRsp<CheckUserCanWithdrawalRsp>>,
            ) {
                 val rsp = response.body()
                // The callback runs only when a body was parsed, so for an error status the caller
                // gets no call at all and cannot tell it apart from a request still in flight.
                if (rsp!=null){
                    callback(rsp)
                }
            }

            // With this body left empty, a transport failure also ends without invoking callback.
            override fun onFailure(call: Call<BaseRsp<CheckUserCanWithdrawalRsp>>,  t: Throwable) {
            }
        })
    }


    suspend fun getActivityWithdrawalList(): BaseRsp<List<ActivityWithdrawalListRsp>> {
        return withContext(Dispatchers.IO) {
            // The server wraps the list in BaseRsp, so an empty list still arrives as a non-null
            // body and is returned rather than throwing.
            getActivityWithdrawalService().getActivityWithdrawalList().execute().body()!!
        }
    }

    /**
     * Same flow as the callback form of checkUserCanWithdrawal: callback is invoked only for a
     * non-null parsed body.
     */
    fun getActivityWithdrawalList(callback:(rsp:BaseRsp<List<ActivityWithdrawalListRsp>>)->Unit){
        getActivityWithdrawalService().getActivityWithdrawalList().enqueue(object : Callback<BaseRsp<List<ActivityWithdrawalListRsp>>>{
            override fun onResponse(
                call: Call<BaseRsp<List<ActivityWithdrawalListRsp>>>,
                response: Response<BaseRsp<List<ActivityWithdrawalListRsp>>>,
            ) {
                val rsp = response.body()
                if (rsp!=null){
                    callback(rsp)
                }
            }

            override fun onFailure(call: Call<BaseRsp<List<ActivityWithdrawalListRsp>>>,  t: Throwable) {
            }
        })
    }


    suspend fun getFloatingWindowShowMoney(): BaseRsp<GetFloatingWindowShowMoneyRsp> {
        return withContext(Dispatchers.IO) {
            // Same null-body rule as checkUserCanWithdrawal: an error status ends in a
            // NullPointerException here.
            getActivityWithdrawalService().getFloatingWindowShowMoney().execute().body()!!
        }
    }

    fun getFloatingWindowShowMoney(callback:(rsp:BaseRsp<GetFloatingWindowShowMoneyRsp>)->Unit){
        getActivityWithdrawalService().getFloatingWindowShowMoney().enqueue(object :Callback<BaseRsp<GetFloatingWindowShowMoneyRsp>>{
            override fun onResponse(
                call: Call<BaseRsp<GetFloatingWindowShowMoneyRsp>>,response: Response<BaseRsp<GetFloatingWindowShowMoneyRsp>>,) {
                val rsp = response.body()
                if (rsp!=null){
                    callback(rsp)
                }
            }

            override fun onFailure(call: Call<BaseRsp<GetFloatingWindowShowMoneyRsp>>,  t: Throwable) {

            }
        })
    }


    /**
     * req is passed through to the service unchanged; this object neither builds nor checks it.
     */
    suspend fun launchActivityWithdrawal(req: LaunchActivityWithdrawalReq): BaseRsp<LaunchActivityWithdrawalRsp> {
        return withContext(Dispatchers.IO) {
            getActivityWithdrawalService().launchActivityWithdrawal(req).execute().body()!!
        }
    }

    fun launchActivityWithdrawal(req: LaunchActivityWithdrawalReq,callback:(rsp:BaseRsp<LaunchActivityWithdrawalRsp>)->Unit){
        getActivityWithdrawalService().launchActivityWithdrawal(req).enqueue(object :Callback<BaseRsp<LaunchActivityWithdrawalRsp>>{
            override fun onResponse(
                call: Call<BaseRsp<LaunchActivityWithdrawalRsp>>,
                response: Response<BaseRsp<LaunchActivityWithdrawalRsp>>,
            ) {
                val rsp = response.body()
                if (rsp!=null){
                    callback(rsp)
                }
            }

            override fun onFailure(call: Call<BaseRsp<LaunchActivityWithdrawalRsp>>,t: Throwable) {

            }
        })
    }


    /**
     * Takes the same request type as launchActivityWithdrawal but types its payload as Any, so a
     * caller must cast or inspect the BaseRsp contents itself.
     */
    suspend fun prejudgeActivityWithdrawal(req: LaunchActivityWithdrawalReq): BaseRsp<Any> {
        return withContext(Dispatchers.IO) {
            getActivityWithdrawalService().prejudgeActivityWithdrawal(req).execute().body()!!
        }
    }

    /**
     * Same callback flow as launchActivityWithdrawal, with the payload typed as Any.
     */
    fun prejudgeActivityWithdrawal(req: LaunchActivityWithdrawalReq,callback:(rsp:BaseRsp<Any>)->Unit){
        getActivityWithdrawalService().prejudgeActivityWithdrawal(req).enqueue(object :Callback<BaseRsp<Any>>{
            override fun onResponse(
                call: Call<BaseRsp<Any>>,response: Response<BaseRsp<Any>>) {
                val rsp = response.body()
                if (rsp!=null){
                    callback(rsp)
                }
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

            }
        })
    }

    /**
     * Builds a new service proxy on every call from the shared client instance.
     */
    fun getActivityWithdrawalService(): ActivityWithdrawalService {
        // create() returns a dynamic proxy whose methods become the HTTP calls used above, so each
        // call site gets a fresh proxy from whatever retrofit(ApiConfig.instance) returns.
        val api:ActivityWithdrawalService = EncryptRetrofitClient
                .instance.retrofit(ApiConfig.instance)
                .create(ActivityWithdrawalService::class.java)
        return api
    }
}
