/*
 * Runs the API clients end to end against a local ApiServer to check account, sign-in, withdrawal
 * and feedback rules. init points ServerUrls and the adcamp ApiConfig at that server. The base
 * request lambda reads token on every call, so once login stores a token, every later call carries
 * it. Each test gets its own server instance and stops it afterwards.
 */
package com.melnerex.apiserver

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.apiclient.apis.adcamp.enums.GoldFlowType
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.models.AddFeelBackReq
import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListReq
import com.melnerex.apiclient.apis.adcamp.models.SetAliPayAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeReq
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import com.melnerex.apiclient.apis.adcamp.service.DailyCheckApi
import com.melnerex.apiclient.apis.adcamp.service.UserFeelBackApi
import com.melnerex.apiclient.apis.adcamp.service.WithdrawApi
import com.melnerex.desktop.data.settings.ServerUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class ApiServerTest {
    private val server = ApiServer().start()
    /**
     * Empty until login runs, so any call before that goes out without a known token.
     */
    private var token = ""

    init {
        ServerUrls.adHubUrl = server.url
        ApiConfig.instance.apiHost = ServerUrls.adHubUrl
        ApiConfig.instance.checkNetWork = { true }
        ApiConfig.instance.createBaseReq = { BaseReq("app", 1, "dev", "14", "model", 1, "2024-01-02 03:04:05", token) }
    }

    @After
    fun stop() = server.stop()

    private fun <T> await(call: ((T) -> Unit) -> Unit): T =
        CompletableFuture<T>().also { f -> call { f.complete(it) } }.get(10, TimeUnit.SECONDS)

    /**
     * A random id per call creates a new user every time, so each test starts on a fresh account.
     */
    private fun login() {
        val req = WechatGetUserBaseInfoReq("access", UUID.randomUUID().toString(), "md5", "")
        token = await { AccountApi.getUserBaseInfoByWeChatLogin(req, it) }.busParam!!.authToken!!
    }

    @Test
    fun signInCoinsShowInAccountInfoAndGoldFlow() {
        login()
        // On a fresh account the balance is exactly the sign-in reward, and that reward is the
        // only gold-flow row.
        val gold = await { DailyCheckApi.signIn(it) }.busParam!!.signGold
        assertEquals(gold.toLong(), await { AccountApi.getUserAccountInfo(it) }.busParam!!.userGoldCoinBalance)
        val flow = await { AccountApi.getUserGoldCoinFlowAmountList(UserGoldCoinFlowAmountListReq(10, 1), it) }
        assertEquals(GoldFlowType.DailyCheck, flow.rows!!.single().flowType)
        // A second sign-in on the same account is refused with Fail.
        assertEquals(BaseRspCode.Fail.value, await { DailyCheckApi.signIn(it) }.code)
    }

    @Test
    fun withdrawalOverTheBalanceIsRefused() {
        login()
        await { WithdrawApi.setAliPayAccountInfo(SetAliPayAccountInfoReq("张三", "zs@example.com"), it) }
        // A fresh account has no coins, so a withdrawal of 2 exceeds its balance.
        val rsp = await { WithdrawApi.submitWithdrawApply(SubmitWithdrawRecodeReq(2, ThirdPaymentChannel.AliPay), it) }
        assertEquals(BaseRspCode.NotEnoughMoney.value, rsp.code)
    }

    @Test
    fun callWithoutKnownTokenIsUnauthorized() {
        // There is no login, so the token is empty and the server answers Unauthorization.
        assertEquals(BaseRspCode.Unauthorization.value, await { AccountApi.getUserAccountInfo(it) }.code)
    }

    @Test
    fun feedbackReplyIsUnreadUntilTheListIsFetched() {
        login()
        await { UserFeelBackApi.addFeelBack(AddFeelBackReq(FeelBackTopicType.Other, "提现多久到账", null, null, null), it) }
        // One unread entry after adding it; fetching the list marks it read, and the count drops
        // to 0.
        assertEquals(1, await { UserFeelBackApi.getFeelBackNotReadCount(it) }.busParam!!.notReadCount)
        assertEquals("提现多久到账", await { UserFeelBackApi.getFeelBackList(FeelBackListReq(10, 1), it) }.rows!!.single().topicContent)
        assertEquals(0, await { UserFeelBackApi.getFeelBackNotReadCount(it) }.busParam!!.notReadCount)
    }
}
