/*
 * Drives the generated API clients against an OkHttp MockWebServer to check how requests are
 * wrapped and responses decoded. Each test points a shared ApiConfig singleton at this instance's
 * server, queues canned JSON, and turns a callback-style call into a blocking value with await.
 * JUnit creates a new instance per test, so each test gets its own server on its own port and has
 * to set apiHost again; stop shuts the server down afterwards.
 */
package com.melnerex.apiclient.infrastructure

import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.GetMessageReq
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import com.melnerex.apiclient.apis.adcamp.service.MessageApi
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.apiclient.apis.collies.service.api
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryReq
import com.melnerex.apiclient.apis.news.service.NewsArticleApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import com.melnerex.apiclient.apis.adcamp.ApiConfig as AdcampConfig
import com.melnerex.apiclient.apis.collies.ApiConfig as ColliesConfig
import com.melnerex.apiclient.apis.news.ApiConfig as NewsConfig

class EncryptRetrofitClientTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * Completes a future from the callback and waits up to 10 seconds, so a callback that never
     * fires fails the test with a timeout instead of hanging it.
     */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T =
        CompletableFuture<T>().also { f -> call { f.complete(it) } }.get(10, TimeUnit.SECONDS)

    /**
     * Wraps busParam in a successful response envelope; busParam is raw JSON inserted as it is.
     */
    private fun answer(busParam: String) = server.enqueue(MockResponse().setBody("""{"Code":"Success","Msg":"","IsSuccess":true,"BusParam":$busParam}"""))

    private fun adcamp(online: Boolean) = AdcampConfig.instance.apply {
        apiHost = server.url("/").toString()
        // Every call gets the same fixed base request, so the expected body can be compared as one
        // exact string.
        createBaseReq = { BaseReq("app", 3, "dev", "14", "model", 7, "2024-01-02 03:04:05", "token") }
        checkNetWork = { online }
    }

    @Test
    fun adcampCallSendsBodyAsBusParamOfTheEnvelope() {
        adcamp(true)
        // A paged reply with no rows, which is enough for the callback to fire.
        server.enqueue(MockResponse().setBody("""{"Code":"Success","IsSuccess":true,"Total":0,"HasNext":false,"Rows":[]}"""))
        await { MessageApi.getMessage(GetMessageReq(20, 1, MessageClassification.SysMessage), it) }
        val request = server.takeRequest()
        assertEquals("/msg", request.path)
        // The base request fields come first, and the request object is nested under BusParam with
        // its enum written by name.
        assertEquals("""{"AppName":"app","AppVer":3,"DeviceNo":"dev","DeviceOsVer":"14","DeviceBrand":"model","Channel":7,""" +
            """"ReqTime":"2024-01-02 03:04:05","AuthToken":"token","BusParam":{"PageSize":20,"PageNum":1,"MessageClaEnum":"SysMessage"}}""",
            request.body.readUtf8())
    }

    @Test
    fun newsResponseIsDecodedAndHandedToTheInterceptor() {
        val seen = CompletableFuture<Any>()
        NewsConfig.instance.apply {
            apiHost = server.url("/").toString()
            checkNetWork = { true }
            responseBodyInterceptor = { seen.complete(it) }
        }
        answer("""[{"Key":"Sport","Display":"体育","IsShow":true}]""")
        val rsp = await { NewsArticleApi.getCategories(NewsArticleCategoryReq(UserSexType.Male), it) }
        assertEquals(true, rsp.isSuccess)
        // The Key string decodes to its enum constant.
        assertEquals(NewsCategoryType.Sport, rsp.busParam!![0].key)
        assertEquals("体育", rsp.busParam!![0].display)
        // The interceptor must receive the very object the caller got.
        assertEquals(rsp, seen.get(1, TimeUnit.SECONDS))
    }

    @Test
    fun colliesBareTypeGetsTheBusParam() {
        ColliesConfig.instance.apply {
            apiHost = server.url("/").toString()
            checkNetWork = { true }
        }
        answer("""[{"Key":"entrance","Display":"入口","IsShow":true},{"Key":"-99","Display":"推荐","IsShow":false}]""")
        // This client returns an observable of the bare list; blockingFirst waits for its first
        // emission.
        val types = api.apiService.getGameTypes("").blockingFirst()
        // Both keys decode to enum constants, the numeric-string key included.
        assertEquals(listOf(GameListType.Entrance, GameListType.XianWanRecommend), types.map { it.key })
        assertEquals("/api/game/types", server.takeRequest().path)
    }

    @Test
    fun noNetworkIsAnsweredWithoutACall() {
        adcamp(false)
        val rsp = await { AccountApi.getUserAccountInfo(it) }
        // The offline reply is built locally, and a requestCount of 0 shows that nothing reached
        // the server.
        assertEquals(BaseRspCode.NetWorkUnavailable.value, rsp.code)
        assertEquals(false, rsp.isSuccess)
        assertEquals(0, server.requestCount)
    }
}
