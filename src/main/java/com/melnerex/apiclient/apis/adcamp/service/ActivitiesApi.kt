/*
 * Wraps each endpoint of ActivitiesService in two styles of client call, one taking a callback and
 * one suspending. Every method first gets a new service proxy from getActivitiesService and then
 * builds a single Call from it. The callback methods enqueue that Call and pass on only a non-null
 * decoded body, so an HTTP error, an empty reply or a transport failure never reaches the caller.
 * The suspending methods of the same name block on execute() inside withContext and throw instead.
 * The object keeps no state between calls, so the methods can be called in any order and any
 * number of times.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.infrastructure.EncryptRetrofitClient

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp
import com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
import com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq
import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp
import com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A stateless singleton: it has no fields, and each method reaches the network only through
 * getActivitiesService. Most endpoints appear twice under the same name, once taking a trailing
 * callback lambda and once as a suspend function. Kotlin tells them apart by their parameter
 * lists, so adding or removing a parameter on one variant can change which overload a call site
 * picks.
 */
object ActivitiesApi {
    /**
     * 预知刮刮卡结果
     */
    fun foreknowScratchTicketResult(req: ForeknowScratchTicketResultReq,
                                    callback: (BaseRsp<ForeknowScratchTicketResultRsp>) -> Unit) {
        // A Retrofit Call can run only once, so this method builds a new one on each invocation
        // instead of keeping it. enqueue returns at once, and the response arrives later on a
        // thread chosen by the Retrofit instance, so callers should not expect the callback to
        // have run when this method returns.
        getActivitiesService().foreknowScratchTicketResult(req).enqueue(object : Callback<BaseRsp<ForeknowScratchTicketResultRsp>> {
            override fun onResponse(call: Call<BaseRsp<ForeknowScratchTicketResultRsp>>, response: Response<BaseRsp<ForeknowScratchTicketResultRsp>>) {
                // body() is null when the status is not 2xx, and also on a 204 or 205 reply. In
                // either case let skips the callback. For example, a 500 reply leaves body() null,
                // so the callback never runs. Only a decoded 2xx body is handed over, and its own
                // fields are passed on without being checked here.
                response.body()?.let(callback)
            }

            // Network errors and failures to decode the body land here. The handler is empty, so
            // the caller's callback is not invoked and no error value reaches it. Callers that
            // need to react to failure have to use the suspending overload, which throws.
            override fun onFailure(call: Call<BaseRsp<ForeknowScratchTicketResultRsp>>, t: Throwable) {
            }
        })
    }


    /**
     * 刮刮卡流水
     */
    fun scratchTicketRewardLog(req: ScratchTicketRewardLogReq,
                               callback: (BasePageRsp<ScratchTicketRewardLog>) -> Unit) {
        // The request object is passed to the service unchanged. The reply is wrapped in
        // BasePageRsp rather than BaseRsp, so the caller gets the paged wrapper for these log
        // entries.
        getActivitiesService().scratchTicketRewardLog(req).enqueue(object : Callback<BasePageRsp<ScratchTicketRewardLog>> {
            override fun onResponse(call: Call<BasePageRsp<ScratchTicketRewardLog>>, response: Response<BasePageRsp<ScratchTicketRewardLog>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BasePageRsp<ScratchTicketRewardLog>>, t: Throwable) {
            }
        })
    }


    /**
     * Takes no request and hands the callback a BaseRsp whose payload is a List, delivered only
     * when the body decodes.
     */
    fun getTodayTask(callback : (BaseRsp<List<SameDayTaskDTO>>) -> Unit){
        // The type parameter here must match ActivitiesService.getTodayTask exactly, because the
        // anonymous Callback is typed against that Call.
        getActivitiesService().getTodayTask().enqueue(object : Callback<BaseRsp<List<SameDayTaskDTO>>> {
            override fun onResponse(call: Call<BaseRsp<List<SameDayTaskDTO>>>, response: Response<BaseRsp<List<SameDayTaskDTO>>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<List<SameDayTaskDTO>>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取刮刮卡列表
     */
    fun getScratchTicketList(req: ScratchTicketItemReq,
                             callback: (BasePageRsp<ScratchTicketItemRsp>) -> Unit) {
        // Forwards the request unchanged and returns the paged wrapper. Paging state lives only in
        // the request object the caller builds, since nothing here keeps a cursor.
        getActivitiesService().getScratchTicketList(req).enqueue(object : Callback<BasePageRsp<ScratchTicketItemRsp>> {
            override fun onResponse(call: Call<BasePageRsp<ScratchTicketItemRsp>>, response: Response<BasePageRsp<ScratchTicketItemRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BasePageRsp<ScratchTicketItemRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取日历提醒奖励
     */
    fun getOpenCalendarReminderPrize(callback: (BaseRsp<GetOpenCalendarReminderPrizeRsp>) -> Unit) {
        // A body-less call. Each invocation sends a new request, so calling it twice means two
        // server round trips.
        getActivitiesService().getOpenCalendarReminderPrize().enqueue(object : Callback<BaseRsp<GetOpenCalendarReminderPrizeRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>>, response: Response<BaseRsp<GetOpenCalendarReminderPrizeRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取未完成的每日任务
     */
    fun getUnCompletedDailyTask(callback: (BaseRsp<GetDailyTaskDTO>) -> Unit) {
        // Same callback pattern. The callback fires at most once per invocation, and only when a
        // non-null body exists.
        getActivitiesService().getUnCompletedDailyTask().enqueue(object : Callback<BaseRsp<GetDailyTaskDTO>> {
            override fun onResponse(call: Call<BaseRsp<GetDailyTaskDTO>>, response: Response<BaseRsp<GetDailyTaskDTO>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetDailyTaskDTO>>, t: Throwable) {
            }
        })
    }

    /**
     * The payload type here, GetJobCenterList, has no Rsp or DTO suffix, unlike its neighbours. It
     * is still wrapped in BaseRsp like the others.
     */
    fun getJobCenterList(callback: (BaseRsp<GetJobCenterList>) -> Unit){
        getActivitiesService().getJobCenterList().enqueue(object : Callback<BaseRsp<GetJobCenterList>> {
            override fun onResponse(call: Call<BaseRsp<GetJobCenterList>>, response: Response<BaseRsp<GetJobCenterList>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetJobCenterList>>, t: Throwable) {
            }
        })
    }


    /**
     * 打开刮刮卡
     */
      fun openScratchTicket(req: OpenScratchTicketReq, callback: (BaseRsp<OpenScratchTicketRsp>) -> Unit) {
        // The request is forwarded as is, and each call enqueues a new request with no
        // deduplication. Two quick taps therefore produce two server requests, and possibly two
        // callbacks.
        getActivitiesService().openScratchTicket(req).enqueue(object : Callback<BaseRsp<OpenScratchTicketRsp>> {
            override fun onResponse(call: Call<BaseRsp<OpenScratchTicketRsp>>, response: Response<BaseRsp<OpenScratchTicketRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<OpenScratchTicketRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取刮刮卡图标
     */
    fun getScratchTicketIcons(callback: (BaseRsp<GetScratchTicketIconsRsp>) -> Unit) {
        // Body-less fetch. Any empty or non-2xx reply is dropped before the callback.
        getActivitiesService().getScratchTicketIcons().enqueue(object : Callback<BaseRsp<GetScratchTicketIconsRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetScratchTicketIconsRsp>>, response: Response<BaseRsp<GetScratchTicketIconsRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetScratchTicketIconsRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * This method and the two that follow share the response type GetPrizeHorseraceLampsRsp but
     * call three separate service methods. One handler can therefore consume all three replies.
     */
    fun getInvitationPrizeHorseraceLamps(callback: (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit) {
        getActivitiesService().getInvitationPrizeHorseraceLamps().enqueue(object : Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取游戏赚轮滚公告
     */
    fun getGamePrizeHorseraceLamps(callback: (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit) {
        // Same response type as the invitation variant above, reached through
        // getGamePrizeHorseraceLamps on the service.
        getActivitiesService().getGamePrizeHorseraceLamps().enqueue(object : Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取转盘赚轮滚公告
     */
    fun getLuckyWheelPrizeHorseraceLamps(callback: (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit) {
        // Third method sharing GetPrizeHorseraceLampsRsp. Only the service method called differs.
        getActivitiesService().getLuckyWheelPrizeHorseraceLamps().enqueue(object : Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取邀请排行榜
     */
    fun getInvitationRankList(callback: (BaseRsp<GetInvitationRankListRsp>) -> Unit) {
        // Body-less fetch. The callback sees the BaseRsp wrapper and has to inspect its contents
        // itself.
        getActivitiesService().getInvitationRankList().enqueue(object : Callback<BaseRsp<GetInvitationRankListRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetInvitationRankListRsp>>, response: Response<BaseRsp<GetInvitationRankListRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetInvitationRankListRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取 APP_MARKET应用市场评论奖励
     */
    fun getAppMarketCommentPrize(callback: (BaseRsp<GetCommentPrizeRsp>) -> Unit) {
        // Calls getAppMarketCommentPrize but declares GetCommentPrizeRsp as the payload type. A
        // reply that does not fit that type fails in decoding and is then dropped silently in
        // onFailure.
        getActivitiesService().getAppMarketCommentPrize().enqueue(object : Callback<BaseRsp<GetCommentPrizeRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetCommentPrizeRsp>>, response: Response<BaseRsp<GetCommentPrizeRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetCommentPrizeRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * Body-less fetch with the same delivery rule as the rest: the callback runs only when a 2xx
     * reply carries a non-null body.
     */
    fun getMyApprenticeRankList(callback: (BaseRsp<GetMyApprenticeRankListRsp>) -> Unit) {
        getActivitiesService().getMyApprenticeRankList().enqueue(object : Callback<BaseRsp<GetMyApprenticeRankListRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetMyApprenticeRankListRsp>>, response: Response<BaseRsp<GetMyApprenticeRankListRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetMyApprenticeRankListRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * Passes on the server's reply for checkUserCompleteBaskIncomeTask without interpreting it.
     * Any check on the result happens in the caller.
     */
    fun checkUserCompleteBaskIncomeTask(callback: (BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>) -> Unit) {
        getActivitiesService().checkUserCompleteBaskIncomeTask().enqueue(object : Callback<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>> {
            override fun onResponse(call: Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>, response: Response<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * Declared alongside receiveNewbieTaskReward below, but nothing here enforces an order between
     * them. Each one is an independent request.
     */
    fun checkNewbieTaskCompleted(callback: (BaseRsp<CheckNewbieTaskCompletedRsp>) -> Unit) {
        getActivitiesService().checkNewbieTaskCompleted().enqueue(object : Callback<BaseRsp<CheckNewbieTaskCompletedRsp>> {
            override fun onResponse(call: Call<BaseRsp<CheckNewbieTaskCompletedRsp>>, response: Response<BaseRsp<CheckNewbieTaskCompletedRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<CheckNewbieTaskCompletedRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * The payload is typed Any, so the decoded content is not given a model type here. The caller
     * should read only the BaseRsp wrapper fields.
     */
    fun receiveNewbieTaskReward(callback: (BaseRsp<Any>) -> Unit) {
        getActivitiesService().receiveNewbieTaskReward().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * Fire-and-report call whose payload is also typed Any. Its callback only says whether a
     * decodable 2xx body came back.
     */
    fun insertIntervalIncentiveVideoRecord(callback: (BaseRsp<Any>) -> Unit) {
        getActivitiesService().insertIntervalIncentiveVideoRecord().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * Body-less fetch into BoxNumberDTO. A missing body means the callback does not run, not that
     * it runs with a default.
     */
    fun getBoxNumber(callback: (BaseRsp<BoxNumberDTO>) -> Unit) {
        getActivitiesService().getBoxNumber().enqueue(object : Callback<BaseRsp<BoxNumberDTO>> {
            override fun onResponse(call: Call<BaseRsp<BoxNumberDTO>>, response: Response<BaseRsp<BoxNumberDTO>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<BoxNumberDTO>>, t: Throwable) {
            }
        })
    }

    /**
     * Same pattern. Decoding errors and network errors both end in the empty onFailure.
     */
    fun getBrowseStrategyPrize(callback: (BaseRsp<GetBrowseStrategyPrizeRsp>) -> Unit) {
        getActivitiesService().getBrowseStrategyPrize().enqueue(object : Callback<BaseRsp<GetBrowseStrategyPrizeRsp>> {
            override fun onResponse(call: Call<BaseRsp<GetBrowseStrategyPrizeRsp>>, response: Response<BaseRsp<GetBrowseStrategyPrizeRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<GetBrowseStrategyPrizeRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 开启幸运宝箱
     */
    fun openBox(callback: (BaseRsp<OpenBoxRsp>) -> Unit) {
        // Each invocation sends its own request, and this code does not relate it to
        // doubleOpenBox.
        getActivitiesService().openBox().enqueue(object : Callback<BaseRsp<OpenBoxRsp>> {
            override fun onResponse(call: Call<BaseRsp<OpenBoxRsp>>, response: Response<BaseRsp<OpenBoxRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<OpenBoxRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 翻倍开启幸运宝箱
     */
    fun doubleOpenBox(callback: (BaseRsp<DoubleOpenBoxRsp>) -> Unit) {
        // Independent of openBox at this layer: no result of openBox is passed in, so the service
        // call carries no link to an earlier box.
        getActivitiesService().doubleOpenBox().enqueue(object : Callback<BaseRsp<DoubleOpenBoxRsp>> {
            override fun onResponse(call: Call<BaseRsp<DoubleOpenBoxRsp>>, response: Response<BaseRsp<DoubleOpenBoxRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<DoubleOpenBoxRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * The payload is typed Any. The callback is useful only as a sign that a 2xx body arrived.
     */
    fun openSystemNotice(callback: (BaseRsp<Any>) -> Unit) {
        getActivitiesService().openSystemNotice().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * The payload is typed Any, and the method is body-less on the client side.
     */
    fun reportShareTask(callback: (BaseRsp<Any>) -> Unit) {
        getActivitiesService().reportShareTask().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * Takes a request object and returns the paged wrapper of LuckyWheelRewardLog, the same shape
     * as scratchTicketRewardLog.
     */
    fun luckyWheel2Log(req: LuckyWheel2LogReq, callback: (BasePageRsp<LuckyWheelRewardLog>) -> Unit) {
        getActivitiesService().luckyWheel2Log(req).enqueue(object : Callback<BasePageRsp<LuckyWheelRewardLog>> {
            override fun onResponse(call: Call<BasePageRsp<LuckyWheelRewardLog>>, response: Response<BasePageRsp<LuckyWheelRewardLog>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BasePageRsp<LuckyWheelRewardLog>>, t: Throwable) {
            }
        })
    }


    /** 抽奖 */
    fun runLuckyWheel(req: RunLuckyWheelReq, callback: (BaseRsp<RunLuckyWheelRsp>) -> Unit) {
        // The request is forwarded unchanged. Every call enqueues a new request, so retries or
        // double taps each reach the server.
        getActivitiesService().runLuckyWheel(req).enqueue(object : Callback<BaseRsp<RunLuckyWheelRsp>> {
            override fun onResponse(call: Call<BaseRsp<RunLuckyWheelRsp>>, response: Response<BaseRsp<RunLuckyWheelRsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<RunLuckyWheelRsp>>, t: Throwable) {
            }
        })
    }

    /**
     * 获取转盘用户信息
     */
    fun getLuckyWheel2UserInfo(callback: (BaseRsp<LuckyWheel2UserInfo>) -> Unit) {
        // Returns LuckyWheel2UserInfo, the same type that luckyWheel2WatchVideo delivers, so one
        // handler can consume both replies.
        getActivitiesService().getLuckyWheel2UserInfo().enqueue(object : Callback<BaseRsp<LuckyWheel2UserInfo>> {
            override fun onResponse(call: Call<BaseRsp<LuckyWheel2UserInfo>>, response: Response<BaseRsp<LuckyWheel2UserInfo>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<LuckyWheel2UserInfo>>, t: Throwable) {
            }
        })
    }

    /**
     * 转盘赚：抽奖
     */
    fun runLuckyWheel2(callback: (BaseRsp<LuckyWheel2Rsp>) -> Unit) {
        // Body-less, unlike runLuckyWheel, which takes a RunLuckyWheelReq. The two use different
        // service methods and response types.
        getActivitiesService().runLuckyWheel2().enqueue(object : Callback<BaseRsp<LuckyWheel2Rsp>> {
            override fun onResponse(call: Call<BaseRsp<LuckyWheel2Rsp>>, response: Response<BaseRsp<LuckyWheel2Rsp>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<LuckyWheel2Rsp>>, t: Throwable) {
            }
        })
    }

    /**
     * Delivers LuckyWheel2UserInfo, the same type as getLuckyWheel2UserInfo, so the caller
     * receives user info after the call.
     */
    fun luckyWheel2WatchVideo(callback: (BaseRsp<LuckyWheel2UserInfo>) -> Unit) {
        getActivitiesService().luckyWheel2WatchVideo().enqueue(object : Callback<BaseRsp<LuckyWheel2UserInfo>> {
            override fun onResponse(call: Call<BaseRsp<LuckyWheel2UserInfo>>, response: Response<BaseRsp<LuckyWheel2UserInfo>>) {
                response.body()?.let(callback)
            }

            override fun onFailure(call: Call<BaseRsp<LuckyWheel2UserInfo>>, t: Throwable) {
            }
        })
    }

    // The suspending variants run the call synchronously on the IO dispatcher.
    suspend fun checkNewbieTaskCompleted(): BaseRsp<CheckNewbieTaskCompletedRsp> =
        withContext(Dispatchers.IO) {
            // execute() blocks the IO thread until the reply arrives and throws IOException on
            // network failure. The !! throws NullPointerException when body() is null, for example
            // on a 404 or 500, or on a 204. Both exceptions come out of withContext to the caller.
            // Cancelling the coroutine does not interrupt a blocking execute() that is already
            // running.
            getActivitiesService().checkNewbieTaskCompleted().execute().body()!!
        }

    suspend fun checkUserCompleteBaskIncomeTask(): BaseRsp<CheckUserCompleteBaskIncomeTaskRsp> =
        withContext(Dispatchers.IO) {
            // Same failure rules: a non-2xx status becomes NullPointerException, and a transport
            // error becomes IOException.
            getActivitiesService().checkUserCompleteBaskIncomeTask().execute().body()!!
        }

    suspend fun doubleOpenBox(): BaseRsp<DoubleOpenBoxRsp> =
        withContext(Dispatchers.IO) {
            // The overload without parameters. Inside a coroutine, doubleOpenBox() with no lambda
            // resolves here, and doubleOpenBox { } resolves to the callback version.
            getActivitiesService().doubleOpenBox().execute().body()!!
        }

    suspend fun foreknowScratchTicketResult(req: ForeknowScratchTicketResultReq): BaseRsp<ForeknowScratchTicketResultRsp> =
        withContext(Dispatchers.IO) {
            // The request is forwarded unchanged. A 2xx reply with no body throws, instead of
            // being skipped as it is in the callback overload.
            getActivitiesService().foreknowScratchTicketResult(req).execute().body()!!
        }

    suspend fun getAppMarketCommentPrize(): BaseRsp<GetCommentPrizeRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getAppMarketCommentPrize().execute().body()!!
        }

    suspend fun getBoxNumber(): BaseRsp<BoxNumberDTO> =
        withContext(Dispatchers.IO) {
            // Returns the wrapper directly, so the caller must catch exceptions rather than handle
            // a missing result.
            getActivitiesService().getBoxNumber().execute().body()!!
        }


    suspend fun getBrowseStrategyPrize(): BaseRsp<GetBrowseStrategyPrizeRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getBrowseStrategyPrize().execute().body()!!
        }

    /**
     * Expression-bodied like its neighbours. Behaviour is identical to the multi-line form.
     */
    suspend fun getGamePrizeHorseraceLamps(): BaseRsp<GetPrizeHorseraceLampsRsp> = withContext(Dispatchers.IO) {
        getActivitiesService().getGamePrizeHorseraceLamps().execute().body()!!
    }

    /**
     * Shares GetPrizeHorseraceLampsRsp with the game and lucky wheel variants.
     */
    suspend fun getInvitationPrizeHorseraceLamps(): BaseRsp<GetPrizeHorseraceLampsRsp> = withContext(Dispatchers.IO) {
        getActivitiesService().getInvitationPrizeHorseraceLamps().execute().body()!!
    }

    suspend fun getInvitationRankList(): BaseRsp<GetInvitationRankListRsp> = withContext(Dispatchers.IO) {
        getActivitiesService().getInvitationRankList().execute().body()!!
    }

    /**
     * Suspending form of the GetJobCenterList fetch, with the same exception behaviour.
     */
    suspend fun getJobCenterList(): BaseRsp<GetJobCenterList> = withContext(Dispatchers.IO) {
        getActivitiesService().getJobCenterList().execute().body()!!
    }

    suspend fun getLuckyWheel2UserInfo(): BaseRsp<LuckyWheel2UserInfo> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getLuckyWheel2UserInfo().execute().body()!!
        }

    suspend fun getLuckyWheelPrizeHorseraceLamps(): BaseRsp<GetPrizeHorseraceLampsRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getLuckyWheelPrizeHorseraceLamps().execute().body()!!
        }

    suspend fun getMyApprenticeRankList(): BaseRsp<GetMyApprenticeRankListRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getMyApprenticeRankList().execute().body()!!
        }

    suspend fun getOpenCalendarReminderPrize(): BaseRsp<GetOpenCalendarReminderPrizeRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getOpenCalendarReminderPrize().execute().body()!!
        }

    suspend fun getScratchTicketIcons(): BaseRsp<GetScratchTicketIconsRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getScratchTicketIcons().execute().body()!!
        }

    /**
     * Paged result, with paging driven entirely by the request passed in.
     */
    suspend fun getScratchTicketList(req: ScratchTicketItemReq): BasePageRsp<ScratchTicketItemRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getScratchTicketList(req).execute().body()!!
        }

    /**
     * Returns the list wrapper. An empty list is still a non-null body, so it does not throw.
     */
    suspend fun getTodayTask(): BaseRsp<List<SameDayTaskDTO>> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getTodayTask().execute().body()!!
        }

    suspend fun getUnCompletedDailyTask(): BaseRsp<GetDailyTaskDTO> =
        withContext(Dispatchers.IO) {
            getActivitiesService().getUnCompletedDailyTask().execute().body()!!
        }


    /**
     * The payload is Any. A successful return only tells the caller that a 2xx body decoded.
     */
    suspend fun insertIntervalIncentiveVideoRecord(): BaseRsp<Any> =
        withContext(Dispatchers.IO) {
            getActivitiesService().insertIntervalIncentiveVideoRecord().execute().body()!!
        }

    /**
     * The whole chain of service, Call, execute, body and !! sits on one line, with the same
     * exceptions as the others.
     */
    suspend fun luckyWheel2Log(req: LuckyWheel2LogReq): BasePageRsp<LuckyWheelRewardLog> = withContext(Dispatchers.IO) { getActivitiesService().luckyWheel2Log(req).execute().body()!! }

    suspend fun luckyWheel2WatchVideo(): BaseRsp<LuckyWheel2UserInfo> =
        withContext(Dispatchers.IO) {
            getActivitiesService().luckyWheel2WatchVideo().execute().body()!!
        }

    suspend fun openBox(): BaseRsp<OpenBoxRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().openBox().execute().body()!!
        }

    /**
     * Each call sends its own request. A retry after an exception reissues the whole request.
     */
    suspend fun openScratchTicket(req: OpenScratchTicketReq): BaseRsp<OpenScratchTicketRsp> =
        withContext(Dispatchers.IO) {
            getActivitiesService().openScratchTicket(req).execute().body()!!
        }

    suspend fun openSystemNotice(): BaseRsp<Any> =
        withContext(Dispatchers.IO) {
            getActivitiesService().openSystemNotice().execute().body()!!
        }

    suspend fun receiveNewbieTaskReward(): BaseRsp<Any> =
        withContext(Dispatchers.IO) {
            getActivitiesService().receiveNewbieTaskReward().execute().body()!!
        }

    suspend fun reportShareTask(): BaseRsp<Any> =
        withContext(Dispatchers.IO) {
            getActivitiesService().reportShareTask().execute().body()!!
        }

    /**
     * The block body with return is equivalent to the expression-bodied forms around it.
     */
    suspend fun runLuckyWheel(req: RunLuckyWheelReq): BaseRsp<RunLuckyWheelRsp> { return withContext(Dispatchers.IO) { getActivitiesService().runLuckyWheel(req).execute().body()!! } }
    /**
     * Body-less suspending draw. Its failure rules match runLuckyWheel.
     */
    suspend fun runLuckyWheel2(): BaseRsp<LuckyWheel2Rsp> = withContext(Dispatchers.IO) { getActivitiesService().runLuckyWheel2().execute().body()!! }
    /**
     * Paged reward log. A null body throws NullPointerException, as in every suspending variant.
     */
    suspend fun scratchTicketRewardLog(req: ScratchTicketRewardLogReq): BasePageRsp<ScratchTicketRewardLog> = withContext(Dispatchers.IO) { getActivitiesService().scratchTicketRewardLog(req).execute().body()!! }

    /**
     * Each call builds a fresh service proxy from the client configured by ApiConfig, so every
     * request uses whatever client EncryptRetrofitClient returns at that moment.
     */
    fun getActivitiesService(): ActivitiesService {
        // ApiConfig.instance is handed to EncryptRetrofitClient, which returns the Retrofit
        // instance. That instance decides the base URL, converters and callback thread for every
        // method above.
        val retrofit = EncryptRetrofitClient.instance.retrofit(ApiConfig.instance)
        // create returns a dynamic proxy whose methods build Calls from the annotations on
        // ActivitiesService. A signature mismatch shows up only when a method is called, not at
        // compile time.
        return retrofit.create(ActivitiesService::class.java)
    }
}
