package com.melnerex.apiserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicState
import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType
import com.melnerex.apiclient.apis.adcamp.enums.FlowType
import com.melnerex.apiclient.apis.adcamp.enums.GoldFlowType
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.enums.MessageTemp
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.OpenBoxState
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.UserInfoState
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState_old
import com.melnerex.apiclient.apis.adcamp.models.*
import com.melnerex.apiclient.apis.collies.models.req.InformAdultLimitReq
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataByCategoryTypeIdReq
import com.melnerex.apiclient.apis.collies.models.req.ShortVideoDataReq
import com.melnerex.apiclient.apis.news.models.GetNewArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewsArticleRecommendReqDTO
import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Random
import java.util.UUID
import com.melnerex.apiclient.apis.collies.models.req.GetGameListReq as GameListReq

/**
 * Stands in for the app's API server, which cannot be had. One in-process HTTP server (the JDK's
 * com.sun.net.httpserver) on a free loopback port answers the adcamp, news and collies hosts, whose
 * paths do not overlap. It reads the BaseReq envelope (BusParam, AuthToken) and answers BaseRsp /
 * BasePageRsp with PascalCase keys, working each answer out from the request and its state, kept in
 * memory for the run: users by token, coin and cash balances with their flows, sign-in, treasure
 * box, lucky wheel, scratch tickets, tasks, invitations, messages, feedback and withdrawals. The
 * content it hands out comes from content.json and media/ in [dir], with the static pages and the
 * H5 ad's page under page/ and DuoYou's game wall ([DuoYouWall]) under api/list and api/attends. The
 * ad service is a plain stand-in: it answers with the H5 ad of content.json for its slot, and with
 * no other ad. Uploaded feedback images are kept in memory and served back.
 */
class ApiServer(private val dir: File = File("stubs/apiserver")) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /** The base URL of every host, e.g. http://127.0.0.1:40123/ */
    val url = "http://${http.address.address.hostAddress}:${http.address.port}/"
    /** The name of a set in content.json's BottomTabSets served as the bottom tabs, or null for the settings' own. */
    var tabs: String? = null

    private val gson = EncryptRetrofitClient.gson
    private val content = JsonParser.parseString(File(dir, "content.json").readText().replace("{base}", url)).asJsonObject
    private val setting = content["AppGlobalSetting"].asJsonObject
    private val goldToRmb = setting["AppSetting"].asJsonObject["GoldToRmb"].asDouble
    private val articles = content["NewsArticles"].asJsonArray.map { it.asJsonObject }
    private val videos = content["ShortVideos"].asJsonArray.map { it.asJsonObject }
    private val wheel: List<WheelItem> = list("WheelItems")
    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val lamps = mutableMapOf<String, MutableList<String>>()
    private val uploads = mutableMapOf<String, ByteArray>()
    private val routes = mutableMapOf<String, (Call) -> Any?>()
    private val random = Random()
    private var seq = 0L

    private val duoYou = setting["SDKSetting"].asJsonObject.let { DuoYouWall(content["DuoYou"].asJsonObject, it["DuoYouAppId"].asString, it["DuoYouAppSecret"].asString) }

    fun start(): ApiServer = apply { http.createContext("/", ::handle); http.start() }

    fun stop() = http.stop(0)

    private class WheelItem(val name: String, val type: Int, val amount: Double)

    /** A refused call: answered with its code and message and no BusParam. */
    private class Refusal(val code: BaseRspCode, val msg: String) : Exception(msg)

    /** An answer with a code other than Success, or with a message. */
    private class Answer(val code: BaseRspCode, val busParam: Any?, val msg: String = "")

    private inner class Call(val user: User?, val body: JsonElement?, val appVer: Int = 0) {
        inline fun <reified T> arg(): T = gson.fromJson(body, T::class.java) ?: throw Refusal(BaseRspCode.ParamsError, "参数错误")
    }

    private inner class User(val id: Long, val login: String) {
        var nickName = "用户$id"
        var sex = UserSexType.Unknown
        var info = UserInformationReq("", "", "", "", UserSexType.Unknown)
        val registerTime = now()
        val invitationCode = "M${1000 + id}"
        var parentId = 0L
        var coins = 0L
        var totalCoins = 0L
        var cash = 0.0
        var totalCash = 0.0
        val goldFlows = mutableListOf<UserGoldCoinFlowAmountListRsp>()
        val cashFlows = mutableListOf<UserFlowAmountListRsp>()
        val once = mutableSetOf<String>()
        private var day = LocalDate.now()
        private val today = mutableMapOf<String, Int>()
        val pending = mutableMapOf<String, Int>()
        var signDay: LocalDate? = null
        var signDays = 0
        var videoSignDay: LocalDate? = null
        var videoSignDays = 0
        var nextBox = 0L
        var withdrawCards = 0
        var canWatchVideo = false
        val scratch = mutableMapOf<Int, ForeknowScratchTicketResultRsp>()
        val wheelLog = mutableListOf<LuckyWheelRewardLog>()
        val scratchLog = mutableListOf<ScratchTicketRewardLog>()
        val messages = mutableListOf<MessageDTO>()
        val feedback = mutableListOf<FeelBackListRsp>()
        val withdrawals = mutableListOf<UserWithdrawDetailsRsp>()
        var account = UserWithdrawSettingRsp(id, null, null, null, null, null)

        /** How often [key] happened today; the counts start again each day. */
        fun count(key: String): Int {
            if (day != LocalDate.now()) today.clear().also { day = LocalDate.now() }
            return today[key] ?: 0
        }

        fun bump(key: String) = count(key).also { today[key] = it + 1 }

        fun gold(amount: Long, type: GoldFlowType, reason: String) {
            coins += amount
            if (amount > 0) totalCoins += amount
            goldFlows.add(0, UserGoldCoinFlowAmountListRsp(++seq, 1, id, amount, coins, type, reason, now()))
        }

        fun money(amount: Double, type: FlowType, reason: String) {
            cash = BigDecimal(cash + amount).setScale(2, RoundingMode.HALF_UP).toDouble()
            if (amount > 0) totalCash += amount
            cashFlows.add(0, UserFlowAmountListRsp(++seq, id, now(), amount, reason, type))
        }

        /** Takes the reward waiting under [key] to be doubled, or refuses. */
        fun double(key: String, amount: Int? = null): Int {
            val waiting = pending.remove(key)
            if (waiting == null || (amount != null && amount != waiting)) throw Refusal(BaseRspCode.Fail, "没有可翻倍的奖励")
            return waiting
        }

        fun message(classification: MessageClassification, temp: MessageTemp, text: String) =
            messages.add(0, MessageDTO(++seq, id, seq, classification, temp, text, null, null, now(), false))

        fun baseInfo(token: String?) = UserBaseInfoRsp(id, 1, 1, nickName, "${url}media/cover.png", null, info.userSex, registerTime,
            UserInfoState.Normal, parentId, invitationCode, null, token, info.userJob, info.userEducationBackground,
            info.userHobby, info.userBirthday, false, 0, if (NEWBIE in once) 1 else 0, if (SURPRISE in once) 1 else 0)
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private inline fun <reified T> list(name: String): List<T> =
        gson.fromJson(content[name], TypeToken.getParameterized(List::class.java, T::class.java).type)

    private fun lamp(kind: String, text: String) = lamps.getOrPut(kind) { mutableListOf() }.add(0, text)

    private fun open(path: String, handler: (Call) -> Any?) = routes.put(path, handler)

    /** A call that needs a login: without a known token it gets Unauthorization. */
    private fun user(path: String, handler: User.(Call) -> Any?) = routes.put(path) { call ->
        (call.user ?: throw Refusal(BaseRspCode.Unauthorization, "请先登录")).handler(call)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val bytes = exchange.requestBody.readBytes()
        val (type, out) = when {
            path.startsWith("/media/") -> "application/octet-stream" to
                (uploads[path] ?: File(dir, path.removePrefix("/")).takeIf(File::isFile)?.readBytes() ?: ByteArray(0))
            path == "/api/Upload/images" -> "application/json" to upload(exchange, bytes)
            path.startsWith("/page/") -> "text/html; charset=UTF-8" to (content["Pages"].asJsonObject[path.removePrefix("/page/")]
                ?.let { "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>${it.asString}</body></html>".toByteArray() } ?: ByteArray(0))
            path == "/api/list" || path == "/api/attends" -> "application/json; charset=UTF-8" to gson.toJson(duoYou.answer(exchange.requestURI)).toByteArray()
            else -> "application/json; charset=UTF-8" to gson.toJson(answer(path, String(bytes))).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (out.isEmpty()) 404 else 200, if (out.isEmpty()) -1 else out.size.toLong())
        exchange.responseBody.write(out)
        exchange.close()
    }

    private fun answer(path: String, body: String): Map<String, Any?> {
        val envelope = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        val user = envelope["AuthToken"]?.takeIf { it.isJsonPrimitive }?.let { tokens[it.asString] }
        val result = try {
            (routes[path] ?: throw Refusal(BaseRspCode.NotFound, "没有这个接口")).invoke(Call(user, envelope["BusParam"], envelope["AppVer"]?.takeIf { it.isJsonPrimitive }?.asInt ?: 0))
        } catch (refusal: Refusal) {
            Answer(refusal.code, null, refusal.msg)
        } catch (e: Exception) {
            Answer(BaseRspCode.SystemError, null, e.toString())
        }
        val code = (result as? Answer)?.code ?: BaseRspCode.Success
        return linkedMapOf("Code" to code.value, "Msg" to ((result as? Answer)?.msg ?: ""), "IsSuccess" to (code in OK),
            "RspTime" to now(), "ReqId" to UUID.randomUUID().toString(),
            "BusParam" to if (result is Answer) result.busParam else result.takeIf { it !is Page }) +
            if (result is Page) mapOf("Total" to result.total, "HasNext" to result.hasNext, "Rows" to result.rows) else emptyMap()
    }

    /** Keeps each uploaded file of a multipart form (there may be none) and answers with the paths it is served at. */
    private fun upload(exchange: HttpExchange, bytes: ByteArray): ByteArray {
        val boundary = "--" + exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val paths = String(bytes, Charsets.ISO_8859_1).split(boundary).filter { "filename=" in it }.map { part ->
            "/media/upload/${++seq}".also { uploads[it] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1) }
        }
        return gson.toJson(mapOf("IsSuccess" to true, "Message" to "", "Paths" to paths.map { url + it.drop(1) })).toByteArray()
    }

    private fun login(key: String, openId: String?): Answer {
        if (openId.isNullOrEmpty()) throw Refusal(BaseRspCode.ParamsError, "登录信息不全")
        val found = users.find { it.login == key + openId }
        val user = found ?: User(users.size + 1L, key + openId).also { users.add(it) }
        if (found == null) {
            user.message(MessageClassification.SysMessage, MessageTemp.Text, "欢迎加入，每天签到、开宝箱、看文章都能赚金币")
            user.message(MessageClassification.HotActivity, MessageTemp.Text, "幸运大转盘每天可抽${DRAWS}次")
        }
        val token = UUID.randomUUID().toString().also { tokens[it] = user }
        return Answer(if (found == null) BaseRspCode.UserRegisterSuccess else BaseRspCode.UserLoginSuccess, user.baseInfo(token))
    }

    private fun User.signIn(video: Boolean): Answer {
        val last = if (video) videoSignDay else signDay
        val today = LocalDate.now()
        if (last == today) throw Refusal(BaseRspCode.Fail, "今天已经签到过了")
        // A run that missed a day is not continued: the app then calls sign_in/restart.
        if (!video && last != null && last != today.minusDays(1)) return Answer(BaseRspCode.Success, null, RESTART)
        val days = if (last == today.minusDays(1)) (if (video) videoSignDays else signDays) % SIGN_IN.size + 1 else 1
        if (video) videoSignDay = today.also { videoSignDays = days } else signDay = today.also { signDays = days }
        val signGold = SIGN_IN[days - 1]
        gold(signGold.toLong(), if (video) GoldFlowType.DailyWatchVideoCheck else GoldFlowType.DailyCheck, "第${days}天签到")
        pending[if (video) "video_sign" else "sign"] = signGold
        return Answer(BaseRspCode.Success, SignInRsp(signGold))
    }

    private fun User.rules(activity: ActivityWithdrawalListRsp) = activity.rouleList.map {
        it.copy(finshedTaskCount = when (it.finshTaskType) {
            FinshTaskType.ContinuousSignInDays -> if (signDay == null || signDay!! < LocalDate.now().minusDays(1)) 0 else signDays
            FinshTaskType.InviteFriendNumber -> users.count { u -> u.parentId == id }
            else -> 0
        })
    }

    private fun User.withdraw(amount: Double, fees: Double, channel: ThirdPaymentChannel, flow: FlowType): UserWithdrawDetailsRsp {
        val (payee, name) = when (channel) {
            ThirdPaymentChannel.AliPay -> account.aliPayAccount to account.aliPayRealName
            ThirdPaymentChannel.WeChatPay -> account.weChatAccount to account.weChatRealName
            else -> null to null
        }
        if (payee.isNullOrEmpty()) throw Refusal(BaseRspCode.ParamsError, "请先绑定提现账户")
        if (cash < amount) throw Refusal(BaseRspCode.NotEnoughMoney, "余额不足，无法提现")
        money(-amount, flow, "提现")
        val record = UserWithdrawDetailsRsp(++seq, id, "W$seq", amount, fees, amount - fees, now(), WithdrawState.Auditing,
            WithdrawState_old.Auditing, null, null, channel, payee, null, name, null)
        withdrawals.add(0, record)
        message(MessageClassification.SysMessage, MessageTemp.Withdraw, "提现${amount}元已提交，正在审核")
        return record
    }

    /** Today's gold of these kinds, in yuan. */
    private fun earnedToday(user: User, vararg types: GoldFlowType) =
        user.goldFlows.filter { it.onPrice > 0 && it.flowType in types && it.addTime!!.startsWith(LocalDate.now().toString()) }
            .sumOf { it.onPrice } / goldToRmb

    init {
        // account
        open("/account/login_by_wechat") { login("wx:", it.arg<WechatGetUserBaseInfoReq>().openId) }
        open("/account/login_by_qq") { login("qq:", it.arg<QqGetUserBaseInfoReq>().openId) }
        user("/account/logout") { tokens.values.removeAll { it == this }; Answer(BaseRspCode.Success, null, "已退出登录") }
        user("/account/base_info") { baseInfo(null) }
        user("/account/edit_profile") { info = it.arg(); null }
        user("/account/account_info") {
            UserAccountInfoRsp(id, cash, totalCash, totalCash - cashFlows.filter { it.flowType == FlowType.GoldCoinEXchange }.sumOf { it.onPrice },
                withdrawals.sumOf { it.amount }, coins, totalCoins)
        }
        user("/account/flow") { it.arg<UserFlowAmountListReq>().let { req -> page(cashFlows, req.pageNum, req.pageSize) } }
        user("/account/gold_flow") { it.arg<UserGoldCoinFlowAmountListReq>().let { req -> page(goldFlows, req.pageNum, req.pageSize) } }
        user("/account/newbie_surprise") {
            if (!once.add(SURPRISE)) throw Refusal(BaseRspCode.Fail, "新人红包已领取")
            money(NOVICE_CASH, FlowType.NoviceGuideReward, "新人红包")
            ReceiveNoviceUserRedEnvelopeRsp(id, now(), NOVICE_CASH, NoviceUserPriceUnit.Rmb)
        }
        user("/account/today_earn") {
            val rmb = cashFlows.filter { it.onPrice > 0 && it.addTime!!.startsWith(LocalDate.now().toString()) }.sumOf { it.onPrice }
            GetTodayUserEarnMoneyRsp(rmb + earnedToday(this, *GoldFlowType.values()), 0.0,
                earnedToday(this, GoldFlowType.InvicationFirstPrize), earnedToday(this, GoldFlowType.BrowseReward))
        }
        user("/account/gold_2_rmb") {
            val count = it.arg<ChanngeGoldToRmbReq>().channgeCount
            if (count <= 0) throw Refusal(BaseRspCode.ParamsError, "兑换数量不正确")
            if (count > coins) throw Refusal(BaseRspCode.NotEnoughMoney, "金币不足")
            gold(-count.toLong(), GoldFlowType.GoldCoinEXchange, "金币兑换")
            money(count / goldToRmb, FlowType.GoldCoinEXchange, "金币兑换")
            null
        }
        // activities: treasure box
        user("/activity/unpack_no") {
            BoxNumberDTO(count("box"), BOXES - count("box"), maxOf(0, ((nextBox - System.currentTimeMillis()) / 1000).toInt()),
                goldFlows.filter { it.flowType == GoldFlowType.TreasureBox }.sumOf { it.onPrice })
        }
        user("/activity/unpack") {
            when {
                count("box") >= BOXES -> OpenBoxRsp(0, OpenBoxState.BoxLimit)
                System.currentTimeMillis() < nextBox -> OpenBoxRsp(0, OpenBoxState.NotOpenBoxTime)
                else -> {
                    bump("box")
                    once.add("box")
                    nextBox = System.currentTimeMillis() + BOX_WAIT
                    gold(BOX_GOLD.toLong(), GoldFlowType.TreasureBox, "开宝箱")
                    pending["box"] = BOX_GOLD
                    OpenBoxRsp(BOX_GOLD, OpenBoxState.Success)
                }
            }
        }
        user("/activity/double_unpack") { DoubleOpenBoxRsp(double("box").also { gold(it.toLong(), GoldFlowType.TreasureBox, "宝箱翻倍") }) }
        // scratch tickets
        user("/activity/scratch_ticket_list") {
            val req = it.arg<ScratchTicketItemReq>()
            page(list<ScratchTicketItemRsp>("ScratchTickets").map { t -> t.copy(remainingTimes = maxOf(0, t.remainingTimes - count("scratch${t.id}"))) },
                req.pageNum, req.pageSize)
        }
        user("/activity/pre_req_scratch_ticket") {
            val id = it.arg<ForeknowScratchTicketResultReq>().id
            val ticket = list<ScratchTicketItemRsp>("ScratchTickets").find { t -> t.id == id.toLong() }
                ?: throw Refusal(BaseRspCode.NotFound, "没有这张刮刮卡")
            if (count("scratch$id") >= ticket.remainingTimes) throw Refusal(BaseRspCode.DrawCountExhaust, "今天的次数已用完")
            val award = random.nextInt(3) != 0
            ForeknowScratchTicketResultRsp(award, UUID.randomUUID().toString().take(8), 0, if (award) 10.0 * (1 + random.nextInt(10)) else 0.0)
                .also { r -> scratch[id] = r }
        }
        user("/activity/open_scratch_ticket") {
            val req = it.arg<OpenScratchTicketReq>()
            // Type 1 is the "scratch again" area under an opened ticket: a small bonus, once.
            if (req.type == 1) {
                pending.remove("again${req.id}") ?: throw Refusal(BaseRspCode.ParamsError, "请先刮开")
                gold(AGAIN_GOLD.toLong(), GoldFlowType.ScratchTicketPrize, "刮刮卡再刮一次")
                scratchLog.add(0, ScratchTicketRewardLog(++seq, id, req.id.toLong(), 0, true, AGAIN_GOLD.toDouble(), now()))
                return@user OpenScratchTicketRsp(true, 0, AGAIN_GOLD.toDouble(), "${AGAIN_GOLD}金币")
            }
            // A losing ticket is opened without its code (the app sends "losing_lottery").
            val result = scratch[req.id]?.takeIf { r -> !r.isAward || r.winningCode == req.winningCode } ?: throw Refusal(BaseRspCode.ParamsError, "请先刮开")
            scratch.remove(req.id)
            pending["again${req.id}"] = AGAIN_GOLD
            bump("scratch${req.id}")
            bump(SameDayTaskActivityType.ScratchTicket.name)
            if (result.isAward) gold(result.rewardAmount.toLong(), GoldFlowType.ScratchTicketPrize, "刮刮卡").also {
                lamp("game", "${nickName}刮中${result.rewardAmount.toLong()}金币")
            }
            scratchLog.add(0, ScratchTicketRewardLog(++seq, id, req.id.toLong(), result.rewardType, false, result.rewardAmount, now()))
            OpenScratchTicketRsp(result.isAward, result.rewardType, result.rewardAmount, if (result.isAward) "${result.rewardAmount.toLong()}金币" else "谢谢参与")
        }
        user("/activity/scratch_ticket_log") { it.arg<ScratchTicketRewardLogReq>().let { req -> page(scratchLog, req.pageNum, req.pageSize) } }
        // lucky wheel
        fun User.wheelInfo() = LuckyWheel2UserInfo(withdrawCards, maxOf(0, DRAWS + count("extra_draw") - count("draw")),
            wheel.map { it.name }, wheel.map { it.type }, canWatchVideo)
        user("/activity/lucky_wheel2_user_info") { wheelInfo() }
        user("/activity/run_lucky_wheel2") {
            if (wheelInfo().lotteryNum == 0) throw Refusal(BaseRspCode.DrawCountExhaust, "今天的抽奖次数已用完")
            bump("draw")
            bump(SameDayTaskActivityType.LuckyWheel.name)
            val item = wheel[random.nextInt(wheel.size)]
            // The app's item types: 0 coins, 1 cash, 2 withdraw cards.
            when (item.type) {
                0 -> gold(item.amount.toLong(), GoldFlowType.LuckyWheel2Prize, "幸运大转盘")
                1 -> money(item.amount, FlowType.LuckyWheel2Prize, "幸运大转盘")
                2 -> withdrawCards += item.amount.toInt()
            }
            lamp("wheel", "${nickName}抽中${item.name}")
            wheelLog.add(0, LuckyWheelRewardLog(++seq, id, item.type, item.amount, now()))
            canWatchVideo = true
            LuckyWheel2Rsp(item.name, item.type, item.amount, canWatchVideo)
        }
        user("/activity/lucky_wheel2_watch_video") {
            if (!canWatchVideo) throw Refusal(BaseRspCode.Fail, "请先抽奖")
            canWatchVideo = false
            bump("extra_draw")
            wheelInfo()
        }
        user("/activity/lucky_wheel2_log") { it.arg<LuckyWheel2LogReq>().let { req -> page(wheelLog, req.pageNum, req.pageSize) } }
        open("/activity/lucky_wheel2_prize_marquee") { GetPrizeHorseraceLampsRsp(lamps["wheel"].orEmpty().take(20)) }
        open("/activity/game_prize_marquee") { GetPrizeHorseraceLampsRsp(lamps["game"].orEmpty().take(20)) }
        open("/activity/invite_prize_marquee") { GetPrizeHorseraceLampsRsp(lamps["invite"].orEmpty().take(20)) }
        // tasks and newbie rewards
        user("/activity/missions") {
            GetJobCenterList(GetNewGuyTaskDTO(NEWBIE in once, list("NewbieTasks")),
                list<GetDailyTaskDTO>("DailyTasks").map { task -> task.copy(isCompleted = count(task.urlType.name) > 0) })
        }
        user("/activity/check_newbie_task_completed") {
            CheckNewbieTaskCompletedRsp(NEWBIE in once, "box" in once, "video" in once, "browse" in once)
        }
        user("/activity/receive_newbie_task_award") {
            if (NEWBIE in once) throw Refusal(BaseRspCode.Fail, "新手奖励已领取")
            if (!once.containsAll(listOf("box", "video", "browse"))) throw Refusal(BaseRspCode.NotReachPrizeCondition, "请先完成新手任务")
            once.add(NEWBIE)
            money(setting["NewbieTaskPrize"].asDouble, FlowType.NewbieTask, "新手任务")
            null
        }
        fun prize(path: String, type: GoldFlowType, task: SameDayTaskActivityType) = user(path) {
            if (!once.add(path)) throw Refusal(BaseRspCode.Fail, "奖励已领取")
            bump(task.name)
            gold(PRIZE_GOLD.toLong(), type, "任务奖励")
            GetCommentPrizeRsp(id, PRIZE_GOLD.toDouble())
        }
        prize("/activity/app_market_comment_prize", GoldFlowType.CommentPrize, SameDayTaskActivityType.Comment)
        prize("/activity/read_strategy_prize", GoldFlowType.BrowseStrategyPrize, SameDayTaskActivityType.BrowseStrategy)
        prize("/activity/open_calendar_reminder_prize", GoldFlowType.OpenCalendarReminderPrize, SameDayTaskActivityType.OpenCalendarReminder)
        user("/activity/share_prize") {
            bump(SameDayTaskActivityType.ShareInvitationLink.name)
            if (bump("share_task") == 0) gold(SHARE_GOLD.toLong(), GoldFlowType.ShareInvitationLink, "分享")
            null
        }
        user("/activity/interval_incentive_video_record") { bump("interval_video"); null }
        // ranks
        fun income(user: User) = user.goldFlows.filter { it.flowType == GoldFlowType.InvicationFirstPrize }.sumOf { it.onPrice }.toDouble()
        user("/activity/invitation_rank_list") {
            val ranked = users.sortedByDescending { u -> income(u) }
            GetInvitationRankListRsp(ranked.indexOf(this) + 1, ranked.take(20).map { u ->
                RankInfo(u.nickName, "", income(u), users.count { it.parentId == u.id })
            }, LocalDate.now().toString())
        }
        user("/activity/my_aprentice_rank_list") {
            GetMyApprenticeRankListRsp(users.filter { it.parentId == id }.map { ApprenticeInfo(it.id, "", it.nickName, it.registerTime) })
        }
        // activity withdrawals
        user("/withdraw/activity/list") { list<ActivityWithdrawalListRsp>("ActivityWithdrawals").map { a -> a.copy(rouleList = rules(a)) } }
        user("/withdraw/activity/can") {
            // Whether an activity withdrawal is still open to this user; its rules and balance are
            // shown and checked by the withdraw screen.
            CheckUserCanWithdrawalRsp(list<ActivityWithdrawalListRsp>("ActivityWithdrawals").any { a -> "activity${a.id}" !in once })
        }
        user("/withdraw/activity/launch") {
            val req = it.arg<LaunchActivityWithdrawalReq>()
            val activity = list<ActivityWithdrawalListRsp>("ActivityWithdrawals").find { a -> a.id == req.id }
                ?: throw Refusal(BaseRspCode.NotFound, "没有这个活动")
            if (rules(activity).any { r -> r.finshedTaskCount < r.finshTaskCount }) throw Refusal(BaseRspCode.NotReachPrizeCondition, "还没有完成活动任务")
            if (!once.add("activity${req.id}")) throw Refusal(BaseRspCode.AmountExcess, "该项提现已达上限")
            val record = withdraw(activity.withdrawalSill, activity.fees, req.thirdChannel, FlowType.ActivityCash)
            LaunchActivityWithdrawalRsp(record.id, "1-3个工作日")
        }
        // ads, settings, pop-ups: the H5 ad of the slot asked for, no other ad
        open("/ad/h5") { call ->
            val space = call.arg<GetH5AdReq>().adveringSpaceName.value
            content["H5Ads"].asJsonArray.firstOrNull { it.asJsonObject["AdveringSpaceName"].asString == space }
        }
        open("/ad/h5_2") { emptyList<Any>() }
        open("/app/pop_up_ad") { call ->
            val area = call.arg<GetPopupWindowReq>().popupWindowShow.value
            content["PopupWindows"].asJsonArray.firstOrNull { it.asJsonObject["Area"].asString == area }
        }
        // the update is offered to an app older than the newest version
        open("/app/report") { call ->
            setting.deepCopy().apply { getAsJsonObject("UpGrande").let { it.addProperty("IsUpGrande", call.appVer < it["NewVersionNo"].asInt) } }
        }
        // reading rewards
        user("/article/report") {
            it.arg<ReportBrowsingHistoryReq>()
            ReportBrowsingHistoryRsp(true, BROWSE_SECONDS, count("browse") < BROWSE_LIMIT, true, count("browse") < BROWSE_LIMIT)
        }
        user("/article/prize") {
            val req = it.arg<ReceiveBrowserRewardRep>()
            if (req.duration < BROWSE_SECONDS) throw Refusal(BaseRspCode.Fail, "阅读时间不够")
            if (count("browse") >= BROWSE_LIMIT) throw Refusal(BaseRspCode.TodayArticleHasReceived, "今天的阅读奖励已领完")
            // An article pays once; a video session (its id is when the watching began) pays each full circle.
            if (req.articleType != RewardArticleType.Video && bump("${req.articleType}${req.articleId}") > 0) throw Refusal(BaseRspCode.CurrentArticleHasReceived, "本篇文章已领取")
            bump("browse")
            once.add("browse")
            bump(SameDayTaskActivityType.SameDayReadArticleNumber.name)
            gold(BROWSE_GOLD.toLong(), GoldFlowType.BrowseReward, "阅读奖励")
            pending["article"] = BROWSE_GOLD
            ReceiveBrowserRewardRsp(BROWSE_GOLD, count("browse") < BROWSE_LIMIT, true, BROWSE_SECONDS, true, true)
        }
        user("/article/double_prize") { gold(double("article", it.arg<DoubleRewardReq>().amount).toLong(), GoldFlowType.BrowseReward, "阅读奖励翻倍"); null }
        // daily sign-in
        user("/daily/sign_in") { signIn(false) }
        user("/daily/sign_in/restart") { signDay = null; signIn(false) }
        user("/daily/sign_in/double") { SignInRsp(double("sign").also { gold(it.toLong(), GoldFlowType.DoubleDailyCheck, "签到翻倍") }) }
        user("/daily/watch_video_sign_in") { signIn(true) }
        user("/daily/sign_in/today_info") {
            val next = if (signDay == LocalDate.now()) signDays % SIGN_IN.size else 0
            TodaySignInDTO(signDay == LocalDate.now(), if (signDay == LocalDate.now()) signDays else 0, SIGN_IN[next], 0.0)
        }
        fun User.videoDays() = if (videoSignDay == null || videoSignDay!! < LocalDate.now().minusDays(1)) 0 else videoSignDays
        user("/daily/watch_video_sign_in/infos") {
            SIGN_IN.indices.map { DailyCheckDTO(it + 1, videoDays(), NoviceUserPriceUnit.Gold, SIGN_IN[it].toDouble(), if (it < videoDays()) 1 else 0) }
        }
        user("/daily/watch_video_sign_in/today_info") {
            TodayWatchVideoSignInDTO(videoSignDay == LocalDate.now(), videoDays(),
                (videoDays() until SIGN_IN.size).map { FutureSignInInfo(it + 1, NoviceUserPriceUnit.Gold, SIGN_IN[it].toDouble()) })
        }
        user("/daily/share/url") { "${url}invite?code=$invitationCode" }
        // rewarded videos
        // A score of 0 asks what the next video pays (0 once today's videos are used up); the
        // score of a watched video is that amount.
        fun User.nextVideo() = ReportScoreRsp(if (count("video") < VIDEO_LIMIT) VIDEO_GOLD else 0, setting["IntervalIncentiveVideoTime"].asInt)
        user("/incentive_video/report") {
            val req = it.arg<ReportScoreReq>()
            if (req.score == 0) return@user nextVideo()
            if (req.score != nextVideo().nextScore) throw Refusal(BaseRspCode.ParamsError, "参数错误")
            bump("video")
            once.add("video")
            gold(req.score.toLong(), GoldFlowType.IncentiveVideo, "看视频")
            pending["video"] = req.score
            nextVideo()
        }
        user("/incentive_video/double_report") {
            gold(double("video", it.arg<DoubleScoreReq>().score).toLong(), GoldFlowType.IncentiveVideo, "看视频翻倍"); null
        }
        // invitations
        user("/invite/base_info") { JsonParser.parseString(content["Invitation"].toString().replace("{code}", invitationCode)) }
        user("/invite/share") {
            it.arg<SharedInvitationUrlReq>()
            bump(SameDayTaskActivityType.ShareInvitationLink.name)
            if (bump("share_invite") == 0) gold(SHARE_GOLD.toLong(), GoldFlowType.SharedInvitationUrl, "分享邀请")
            null
        }
        user("/invite/binding") {
            val code = it.arg<BindInvitationCodeReq>().invitationCode
            val inviter = users.find { u -> u.invitationCode == code } ?: throw Refusal(BaseRspCode.NotFound, "邀请码不存在")
            if (inviter == this || parentId != 0L) throw Refusal(BaseRspCode.Fail, "不能绑定这个邀请码")
            parentId = inviter.id
            bump(SameDayTaskActivityType.BandingInvicationCode.name)
            inviter.bump(SameDayTaskActivityType.Invitation.name)
            gold(INVITEE_GOLD.toLong(), GoldFlowType.InviteesFirstPrize, "绑定邀请码")
            inviter.gold(INVITER_GOLD.toLong(), GoldFlowType.InvicationFirstPrize, "邀请好友")
            lamp("invite", "${inviter.nickName}邀请好友获得${INVITER_GOLD}金币")
            null
        }
        // messages
        user("/msg") {
            val req = it.arg<GetMessageReq>()
            page(messages.filter { m -> m.messageClassification == req.messageClaEnum }, req.pageNum, req.pageSize).also { page ->
                messages.replaceAll { m -> if (m in page.rows) m.copy(haveRead = true) else m }
            }
        }
        user("/msg/no") {
            val unread = messages.filter { !it.haveRead }
            MessageCountDTO(unread.size, unread.count { it.messageClassification == MessageClassification.SysMessage },
                unread.count { it.messageClassification == MessageClassification.HotActivity })
        }
        user("/msg/quick") { it.arg<QuickGetMessageReq>().let { req -> messages.filter { m -> m.messageClassification == req.messageClaEnum }.take(req.num) } }
        // feedback: each one gets an automatic reply, unread until the list is fetched
        user("/feedback/add") {
            val req = it.arg<AddFeelBackReq>()
            if (req.topicContent.isNullOrBlank()) throw Refusal(BaseRspCode.ParamsError, "请填写反馈内容")
            feedback.add(0, FeelBackListRsp(++seq, req.topicType, req.topicContent, now(), req.topicImg1 ?: "", req.topicImg2 ?: "", req.topicImg3 ?: "",
                FeelBackTopicState.Replied, false, "客服", 0, "感谢反馈，我们会尽快处理", now(), "", "", ""))
            null
        }
        user("/feedback/list") {
            val req = it.arg<FeelBackListReq>()
            page(feedback.toList(), req.pageNum, req.pageSize).also { feedback.replaceAll { f -> f.copy(isRead = true) } }
        }
        user("/feedback/read_count") { FeelBackNotReadCountRsp(feedback.count { !it.isRead }) }
        // withdrawals
        open("/withdraw/info") { GetSystemWithdrawInfoRsp(list("WithdrawOptions")) }
        user("/withdraw/account_info") { account }
        user("/withdraw/set_alipay") { it.arg<SetAliPayAccountInfoReq>().let { req -> account = account.copy(aliPayRealName = req.aliPayRealName, aliPayAccount = req.aliPayAccount) }; null }
        user("/withdraw/set_wechat2") { it.arg<SetWeChatAccountInfoReq>().let { req -> account = account.copy(weChatRealName = req.weChatRealName, weChatAccount = req.weChatAccount) }; null }
        user("/withdraw/apply") {
            val req = it.arg<SubmitWithdrawRecodeReq>()
            val option = list<GetSystemWithdrawInfoItem>("WithdrawOptions").find { o -> o.id == req.appWithdrawSettingId }
                ?: throw Refusal(BaseRspCode.NotFound, "没有这个提现选项")
            if (count("withdraw${option.id}") >= option.perDayLimitCount) throw Refusal(BaseRspCode.AmountExcess, "该项提现今天已达上限")
            val record = withdraw(option.amount, option.fees, req.thirdChannel, FlowType.Cash)
            bump("withdraw${option.id}")
            SubmitWithdrawRecodeRsp(record.id, "1-3个工作日")
        }
        user("/withdraw/records") {
            val req = it.arg<WithdrawListReq>()
            page(withdrawals.map { w -> WithdrawListItemRsp(w.id, w.amount, w.createTime, w.state, w.thirdChannel, w.remark, w.cashState) }, req.pageNum, req.pageSize)
        }
        user("/withdraw/detail") {
            val id = it.arg<UserWithdrawDetailsReq>().withdrawId
            withdrawals.find { w -> w.id == id } ?: throw Refusal(BaseRspCode.NotFound, "没有这条提现记录")
        }
        // news host
        open("/article/categories") { content["NewsCategories"] }
        fun inCategory(category: Any) = articles.filter { category.toString() == "Youlike" || it["NewsCategory"].asString == category.toString() }
        // The feed never runs dry: page n goes round the category's articles from its n-th one.
        fun feed(rows: List<JsonObject>, pageNum: Int, pageSize: Int) =
            List(minOf(pageSize, rows.size)) { i -> rows[(maxOf(pageNum, 1) - 1 + i) % rows.size] }
        open("/article/list") { it.arg<GetNewArticleRowsReqDTO>().let { req -> inCategory(req.category).let { rows -> Page(feed(rows, req.pageNum, req.pageSize), rows.size, rows.isNotEmpty()) } } }
        open("/article/recommend") { it.arg<GetNewsArticleRecommendReqDTO>().let { req -> feed(inCategory(req.category), req.pageNum, req.pageSize) } }
        open("/article/detail") {
            val id = it.arg<GetNewArticleDetailsReqDTO>().id
            val article = articles.find { a -> a["Id"].asLong == id } ?: throw Refusal(BaseRspCode.NotFound, "文章不存在")
            article.apply { add("ReadCount", JsonPrimitive(this["ReadCount"].asLong + 1)) }
        }
        // collies host
        open("/api/report") { tabs?.let { content["GlobalSetting"].asJsonObject.deepCopy().apply { add("BottomTabItems", content["BottomTabSets"].asJsonObject[it]) } } ?: content["GlobalSetting"] }
        open("/api/game/types") { content["GameTypes"] }
        open("/api/game/list") { it.arg<GameListReq>().let { req -> page(content["Games"].asJsonArray.toList(), req.page, req.size).rows } }
        open("/api/short_video/get_short_video_data") { it.arg<ShortVideoDataReq>().let { req -> page(videos, req.page, req.size).rows } }
        open("/api/short_video/get_optimization_data") { it.arg<ShortVideoDataReq>().let { req -> page(videos.reversed(), req.page, req.size).rows } }
        open("/api/short_video/get_newest_data_by_type") {
            val req = it.arg<ShortVideoDataByCategoryTypeIdReq>()
            page(videos.filter { v -> v["CategoryTypeId"].asInt == req.categoryTypeId }, req.page, req.size).rows
        }
        open("/api/short_video/inform_adult_limit") {
            val id = it.arg<InformAdultLimitReq>().id
            videos.find { v -> v["Id"].asLong == id }?.addProperty("IsAdultLimit", true) != null
        }
    }

    private companion object {
        val OK = setOf(BaseRspCode.Success, BaseRspCode.UserRegisterSuccess, BaseRspCode.UserLoginSuccess)
        const val RESTART = "不允许补签，请重新开始签到"
        const val NEWBIE = "newbie_task"
        const val SURPRISE = "newbie_surprise"
        /** Gold for day 1 to 7 of a sign-in run. */
        val SIGN_IN = intArrayOf(10, 20, 30, 40, 50, 60, 100)
        const val BOXES = 4
        const val BOX_GOLD = 20
        const val BOX_WAIT = 10 * 60_000L
        const val VIDEO_GOLD = 30
        const val VIDEO_LIMIT = 10
        const val BROWSE_GOLD = 10
        const val BROWSE_LIMIT = 10
        const val BROWSE_SECONDS = 30
        const val DRAWS = 5
        const val AGAIN_GOLD = 10
        const val SHARE_GOLD = 20
        const val INVITER_GOLD = 500
        const val INVITEE_GOLD = 200
        const val PRIZE_GOLD = 50
        const val NOVICE_CASH = 0.3
    }
}

internal class Page(val rows: List<Any>, val total: Int, val hasNext: Boolean)

/** Page [pageNum] (from 1) of [rows], [pageSize] a page. */
internal fun <T : Any> page(rows: List<T>, pageNum: Int, pageSize: Int): Page {
    val from = (maxOf(pageNum, 1) - 1) * pageSize
    return Page(rows.drop(from).take(pageSize), rows.size, from + pageSize < rows.size)
}
