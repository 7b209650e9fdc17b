/*
 * Builds one Retrofit per API config, each on a copy of one shared OkHttpClient. Envelope is
 * registered ahead of Gson, so it handles every request and response body first. Outgoing, it
 * swaps the argument for the config's base request and lets Gson write that; incoming, it lets
 * Gson decode the reply and passes the result to onResponse, which runs the config's
 * responseBodyInterceptor when the type matches. An interceptor answers locally when
 * checkNetWork() is false and reroutes calls that carry a real_url header, and callbacks are
 * posted to the main Looper.
 */
package com.melnerex.apiclient.infrastructure

import android.os.Handler
import android.os.Looper
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import com.melnerex.apiclient.apis.adcamp.ApiConfig as AdcampConfig
import com.melnerex.apiclient.apis.collies.ApiConfig as ColliesConfig
import com.melnerex.apiclient.apis.news.ApiConfig as NewsConfig
import com.melnerex.apiclient.apis.other.ApiConfig as OtherConfig
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp as AdcampRsp
import com.melnerex.apiclient.apis.collies.models.base.BaseRsp as ColliesRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp as NewsRsp
import com.melnerex.apiclient.apis.other.models.base.BaseRsp as OtherRsp

/**
 * The client of every host (adcamp, news, collies, other). Each @Body travels as BusParam of the
 * envelope that the host's createBaseReq() makes (it carries the AuthToken); answers are decoded as
 * BaseRsp/BasePageRsp and handed to responseBodyInterceptor. There is no cipher: isEncrypt is not
 * read and bodies are plain JSON. Properties are camelCase, the wire keys PascalCase.
 */
class EncryptRetrofitClient {

    /**
     * Copies made with newBuilder() share this client's connection pool and dispatcher, while each
     * copy gets its own interceptor.
     */
    private val okHttp = OkHttpClient()

    /**
     * The as? cast lets any decoded object that is not an adcamp BaseRsp skip the interceptor.
     */
    fun retrofit(config: AdcampConfig): Retrofit = build(config.apiHost, config.checkNetWork, false,
        { config.createBaseReq().apply { busParam = it } }, { (it as? AdcampRsp<*>)?.let(config.responseBodyInterceptor) })

    fun retrofit(config: NewsConfig): Retrofit = build(config.apiHost, config.checkNetWork, false,
        { config.createBaseReq().apply { busParam = it } }, { (it as? NewsRsp<*>)?.let(config.responseBodyInterceptor) })

    /** Collies calls that declare a bare type get the BusParam of the BaseRsp they receive. */
    fun retrofit(config: ColliesConfig): Retrofit = build(config.apiHost, config.checkNetWork, true,
        { config.createBaseReq().apply { busParam = it } }, { (it as? ColliesRsp<*>)?.let(config.responseBodyInterceptor) })

    fun retrofit(config: OtherConfig): Retrofit = build(config.apiHost, config.checkNetWork, false,
        { config.createBaseReq().apply { busParam = it } }, { (it as? OtherRsp<*>)?.let(config.responseBodyInterceptor) })

    private fun build(
        host: String, checkNetWork: () -> Boolean, unwrap: Boolean, envelope: (Any?) -> Any, onResponse: (Any) -> Unit
    ): Retrofit {
        // The check runs before every call, so while checkNetWork() returns false nothing reaches
        // the network and the call sees a 200 reply carrying that JSON body.
        val client = okHttp.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            // Without network the call is answered here, as a BaseRsp with code NetWorkUnavailable.
            if (!checkNetWork()) return@addInterceptor Response.Builder().request(request)
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(NO_NETWORK.toResponseBody(JSON)).build()
            // A real_url header sends the call to that address instead of the host's.
            val realUrl = request.header("real_url")?.toHttpUrl()
                ?: return@addInterceptor chain.proceed(request)
            // Only scheme, host and port are taken from real_url, while path and query stay the
            // request's own. A real_url of http on host H at port 8080 turns a call to /x?y=1 into
            // http on H:8080 at /x?y=1. A malformed header makes toHttpUrl throw
            // IllegalArgumentException.
            val url = request.url.newBuilder().scheme(realUrl.scheme).host(realUrl.host).port(realUrl.port).build()
            // The header is stripped so it is not sent onward.
            chain.proceed(request.newBuilder().removeHeader("real_url").url(url).build())
        }.build()
        return Retrofit.Builder().baseUrl(host).client(client)
            .addConverterFactory(Envelope(unwrap, envelope, onResponse))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Callbacks come on the main thread, as Retrofit does on a device (it finds Android only on Dalvik).
            .apply { Looper.getMainLooper()?.let { looper -> callbackExecutor { Handler(looper).post(it) } } }
            .build()
    }

    /** Wraps each request body in the envelope and hands each decoded response on. */
    private class Envelope(
        val unwrap: Boolean, val envelope: (Any?) -> Any, val onResponse: (Any) -> Unit
    ) : Converter.Factory() {
        /**
         * The declared type is ignored, and Gson is asked for a converter for Any, which writes
         * the envelope by its runtime class.
         */
        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody> {
            val json = retrofit.nextRequestBodyConverter<Any>(this, Any::class.java, parameterAnnotations, methodAnnotations)
            // createBaseReq() runs on every conversion, so each request gets a fresh envelope.
            return Converter<Any?, RequestBody> { json.convert(envelope(it)) }
        }

        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // bare holds only on the Collies Retrofit, and only when the declared type is not a
            // Collies BaseRsp or a subclass of it: Call<T> for a plain T is bare, while a Call of
            // the Collies BaseRsp of T is not.
            val bare = unwrap && !ColliesRsp::class.java.isAssignableFrom(getRawType(type))
            // For a bare T the JSON is read as the Collies BaseRsp of T, and the payload is taken
            // out afterwards.
            val wire = if (bare) TypeToken.getParameterized(ColliesRsp::class.java, type).type else type
            val json = retrofit.nextResponseBodyConverter<Any>(this, wire, annotations)
            return Converter<ResponseBody, Any> { body ->
                val rsp = json.convert(body)!!.also(onResponse)
                // onResponse has already seen the reply. A null busParam then fails the call with
                // an IOException whose message is the code, a colon and the msg; for the
                // no-network reply that is the NetWorkUnavailable value and its Msg text. A null
                // decode fails earlier, at !!.
                if (bare) (rsp as ColliesRsp<*>).busParam ?: throw IOException("${rsp.code}: ${rsp.msg}") else rsp
            }
        }
    }

    companion object {
        val instance = EncryptRetrofitClient()

        val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
        private val JSON = "application/json; charset=UTF-8".toMediaType()
        /**
         * Built in the BaseRsp shape under the same naming policy, so it decodes through the
         * normal Gson path.
         */
        private val NO_NETWORK = """{"Code":"${BaseRspCode.NetWorkUnavailable.value}","Msg":"网络不可用","IsSuccess":false}"""
    }
}
