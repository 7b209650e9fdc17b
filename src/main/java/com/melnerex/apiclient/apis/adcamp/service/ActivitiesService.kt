/*
 * Declares the client-side contract for the campaign activity API. Each method is a Retrofit POST
 * to a path under /activity, covering tasks, treasure boxes, scratch tickets, lucky wheels, rank
 * lists and marquee feeds. Each endpoint is declared three times with the same path and body, and
 * only the return type differs. A Call must be executed or enqueued once, while an Observable or
 * Flowable sends the request on each subscription. The RxJava forms work only if the Retrofit
 * instance that builds this interface has an RxJava 2 call adapter registered. Payloads come
 * wrapped in BaseRsp, and paged lists in BasePageRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
import com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
import com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Body

/**
 * Retrofit builds the implementation at runtime, so each method carries only a path, a body and a
 * response type. Renaming a method changes nothing on the wire, but changing a path or a model
 * type does. Methods without a request model take a String body that defaults to empty, so callers
 * can pass nothing. Some response models are shared: GetPrizeHorseraceLampsRsp serves three
 * marquee paths, and LuckyWheel2UserInfo is returned by both the user-info call and the
 * watch-video call. Declaration order has no effect, so the run_lucky_wheel variants can sit on
 * either side of the run_lucky_wheel2 group.
 */
interface ActivitiesService {

    /**
     * 检测用户新手任务是否完成
     * @see com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
     */
    @POST("/activity/check_newbie_task_completed")
    fun checkNewbieTaskCompleted(@Body body: String = ""): Call<BaseRsp<CheckNewbieTaskCompletedRsp>>

    /**
     * 检测用户新手任务是否完成
     * @see com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
     */
    @POST("/activity/check_newbie_task_completed")
    fun checkNewbieTaskCompletedObservable(@Body body: String = ""): Observable<BaseRsp<CheckNewbieTaskCompletedRsp>>

    /**
     * 检测用户新手任务是否完成
     * @see com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
     */
    @POST("/activity/check_newbie_task_completed")
    fun checkNewbieTaskCompletedFlowable(@Body body: String = ""): Flowable<BaseRsp<CheckNewbieTaskCompletedRsp>>

    /**
     * 检查用户是否完成"晒收益"任务
     * @see com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp
     */
    @POST("/activity/check_share")
    fun checkUserCompleteBaskIncomeTask(@Body body: String = ""): Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>

    /**
     * 检查用户是否完成"晒收益"任务
     * @see com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp
     */
    @POST("/activity/check_share")
    fun checkUserCompleteBaskIncomeTaskObservable(@Body body: String = ""): Observable<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>

    /**
     * 检查用户是否完成"晒收益"任务
     * @see com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp
     */
    @POST("/activity/check_share")
    fun checkUserCompleteBaskIncomeTaskFlowable(@Body body: String = ""): Flowable<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>

    /**
     * 开宝箱翻倍
     * @see com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
     */
    @POST("/activity/double_unpack")
    fun doubleOpenBox(@Body body: String = ""): Call<BaseRsp<DoubleOpenBoxRsp>>

    /**
     * 开宝箱翻倍
     * @see com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
     */
    @POST("/activity/double_unpack")
    fun doubleOpenBoxObservable(@Body body: String = ""): Observable<BaseRsp<DoubleOpenBoxRsp>>

    /**
     * 开宝箱翻倍
     * @see com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
     */
    @POST("/activity/double_unpack")
    fun doubleOpenBoxFlowable(@Body body: String = ""): Flowable<BaseRsp<DoubleOpenBoxRsp>>

    /**
     * 预提交刮刮卡结果
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp
     */
    @POST("/activity/pre_req_scratch_ticket")
    fun foreknowScratchTicketResult(@Body request: com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq): Call<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp>>

    /**
     * 预提交刮刮卡结果
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp
     */
    @POST("/activity/pre_req_scratch_ticket")
    fun foreknowScratchTicketResultObservable(@Body request: com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq): Observable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp>>

    /**
     * 预提交刮刮卡结果
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp
     */
    @POST("/activity/pre_req_scratch_ticket")
    fun foreknowScratchTicketResultFlowable(@Body request: com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq): Flowable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp>>

    /**
     * 获取评论奖励
     * @see com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
     */
    @POST("/activity/app_market_comment_prize")
    fun getAppMarketCommentPrize(@Body body: String = ""): Call<BaseRsp<GetCommentPrizeRsp>>

    /**
     * 获取评论奖励
     * @see com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
     */
    @POST("/activity/app_market_comment_prize")
    fun getAppMarketCommentPrizeObservable(@Body body: String = ""): Observable<BaseRsp<GetCommentPrizeRsp>>

    /**
     * 获取评论奖励
     * @see com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
     */
    @POST("/activity/app_market_comment_prize")
    fun getAppMarketCommentPrizeFlowable(@Body body: String = ""): Flowable<BaseRsp<GetCommentPrizeRsp>>

    /**
     * 获取用户宝箱数量
     * @see com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO
     */
    @POST("/activity/unpack_no")
    fun getBoxNumber(@Body body: String = ""): Call<BaseRsp<BoxNumberDTO>>

    /**
     * 获取用户宝箱数量
     * @see com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO
     */
    @POST("/activity/unpack_no")
    fun getBoxNumberObservable(@Body body: String = ""): Observable<BaseRsp<BoxNumberDTO>>

    /**
     * 获取用户宝箱数量
     * @see com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO
     */
    @POST("/activity/unpack_no")
    fun getBoxNumberFlowable(@Body body: String = ""): Flowable<BaseRsp<BoxNumberDTO>>

    /**
     * 获取用户当前攻略推荐预览值 当前攻略阅读进度预览值
     * @see com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
     */
    @POST("/activity/read_strategy_prize")
    fun getBrowseStrategyPrize(@Body body: String = ""): Call<BaseRsp<GetBrowseStrategyPrizeRsp>>

    /**
     * 获取用户当前攻略推荐预览值 当前攻略阅读进度预览值
     * @see com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
     */
    @POST("/activity/read_strategy_prize")
    fun getBrowseStrategyPrizeObservable(@Body body: String = ""): Observable<BaseRsp<GetBrowseStrategyPrizeRsp>>

    /**
     * 获取用户当前攻略推荐预览值 当前攻略阅读进度预览值
     * @see com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
     */
    @POST("/activity/read_strategy_prize")
    fun getBrowseStrategyPrizeFlowable(@Body body: String = ""): Flowable<BaseRsp<GetBrowseStrategyPrizeRsp>>

    /**
     * 游戏奖励提现跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/game_prize_marquee")
    fun getGamePrizeHorseraceLamps(@Body body: String = ""): Call<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 游戏奖励提现跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/game_prize_marquee")
    fun getGamePrizeHorseraceLampsObservable(@Body body: String = ""): Observable<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 游戏奖励提现跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/game_prize_marquee")
    fun getGamePrizeHorseraceLampsFlowable(@Body body: String = ""): Flowable<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 邀请奖励提取跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/invite_prize_marquee")
    fun getInvitationPrizeHorseraceLamps(@Body body: String = ""): Call<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 邀请奖励提取跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/invite_prize_marquee")
    fun getInvitationPrizeHorseraceLampsObservable(@Body body: String = ""): Observable<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 邀请奖励提取跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/invite_prize_marquee")
    fun getInvitationPrizeHorseraceLampsFlowable(@Body body: String = ""): Flowable<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 获取邀请榜单
     * @see com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
     */
    @POST("/activity/invitation_rank_list")
    fun getInvitationRankList(@Body body: String = ""): Call<BaseRsp<GetInvitationRankListRsp>>

    /**
     * 获取邀请榜单
     * @see com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
     */
    @POST("/activity/invitation_rank_list")
    fun getInvitationRankListObservable(@Body body: String = ""): Observable<BaseRsp<GetInvitationRankListRsp>>

    /**
     * 获取邀请榜单
     * @see com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
     */
    @POST("/activity/invitation_rank_list")
    fun getInvitationRankListFlowable(@Body body: String = ""): Flowable<BaseRsp<GetInvitationRankListRsp>>

    /**
     * 获取"做任务得收益"任务列表
     * @see com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
     */
    @POST("/activity/missions")
    fun getJobCenterList(@Body body: String = ""): Call<BaseRsp<GetJobCenterList>>

    /**
     * 获取"做任务得收益"任务列表
     * @see com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
     */
    @POST("/activity/missions")
    fun getJobCenterListObservable(@Body body: String = ""): Observable<BaseRsp<GetJobCenterList>>

    /**
     * 获取"做任务得收益"任务列表
     * @see com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
     */
    @POST("/activity/missions")
    fun getJobCenterListFlowable(@Body body: String = ""): Flowable<BaseRsp<GetJobCenterList>>

    /**
     * 获取幸运大转盘2用户信息
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
     */
    @POST("/activity/lucky_wheel2_user_info")
    fun getLuckyWheel2UserInfo(@Body body: String = ""): Call<BaseRsp<LuckyWheel2UserInfo>>

    /**
     * 获取幸运大转盘2用户信息
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
     */
    @POST("/activity/lucky_wheel2_user_info")
    fun getLuckyWheel2UserInfoObservable(@Body body: String = ""): Observable<BaseRsp<LuckyWheel2UserInfo>>

    /**
     * 获取幸运大转盘2用户信息
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
     */
    @POST("/activity/lucky_wheel2_user_info")
    fun getLuckyWheel2UserInfoFlowable(@Body body: String = ""): Flowable<BaseRsp<LuckyWheel2UserInfo>>

    /**
     * 获取幸运转盘提现跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/lucky_wheel2_prize_marquee")
    fun getLuckyWheelPrizeHorseraceLamps(@Body body: String = ""): Call<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 获取幸运转盘提现跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/lucky_wheel2_prize_marquee")
    fun getLuckyWheelPrizeHorseraceLampsObservable(@Body body: String = ""): Observable<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 获取幸运转盘提现跑马灯
     * @see com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
     */
    @POST("/activity/lucky_wheel2_prize_marquee")
    fun getLuckyWheelPrizeHorseraceLampsFlowable(@Body body: String = ""): Flowable<BaseRsp<GetPrizeHorseraceLampsRsp>>

    /**
     * 获取当前用户在师傅排行榜里面的排行和徒弟奖励详情
     * @see com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
     */
    @POST("/activity/my_aprentice_rank_list")
    fun getMyApprenticeRankList(@Body body: String = ""): Call<BaseRsp<GetMyApprenticeRankListRsp>>

    /**
     * 获取当前用户在师傅排行榜里面的排行和徒弟奖励详情
     * @see com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
     */
    @POST("/activity/my_aprentice_rank_list")
    fun getMyApprenticeRankListObservable(@Body body: String = ""): Observable<BaseRsp<GetMyApprenticeRankListRsp>>

    /**
     * 获取当前用户在师傅排行榜里面的排行和徒弟奖励详情
     * @see com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
     */
    @POST("/activity/my_aprentice_rank_list")
    fun getMyApprenticeRankListFlowable(@Body body: String = ""): Flowable<BaseRsp<GetMyApprenticeRankListRsp>>

    /**
     * 获取完成添加日历提示领取的奖励
     * @see com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
     */
    @POST("/activity/open_calendar_reminder_prize")
    fun getOpenCalendarReminderPrize(@Body body: String = ""): Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>>

    /**
     * 获取完成添加日历提示领取的奖励
     * @see com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
     */
    @POST("/activity/open_calendar_reminder_prize")
    fun getOpenCalendarReminderPrizeObservable(@Body body: String = ""): Observable<BaseRsp<GetOpenCalendarReminderPrizeRsp>>

    /**
     * 获取完成添加日历提示领取的奖励
     * @see com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
     */
    @POST("/activity/open_calendar_reminder_prize")
    fun getOpenCalendarReminderPrizeFlowable(@Body body: String = ""): Flowable<BaseRsp<GetOpenCalendarReminderPrizeRsp>>

    /**
     * 获取用户当前可刮的刮刮卡图标
     * @see com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp
     */
    @POST("/activity/scratch_ticket_icons")
    fun getScratchTicketIcons(@Body body: String = ""): Call<BaseRsp<GetScratchTicketIconsRsp>>

    /**
     * 获取用户当前可刮的刮刮卡图标
     * @see com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp
     */
    @POST("/activity/scratch_ticket_icons")
    fun getScratchTicketIconsObservable(@Body body: String = ""): Observable<BaseRsp<GetScratchTicketIconsRsp>>

    /**
     * 获取用户当前可刮的刮刮卡图标
     * @see com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp
     */
    @POST("/activity/scratch_ticket_icons")
    fun getScratchTicketIconsFlowable(@Body body: String = ""): Flowable<BaseRsp<GetScratchTicketIconsRsp>>

    /**
     * 获取用户在刮刮卡对应类型的卡码
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
     */
    @POST("/activity/scratch_ticket_list")
    fun getScratchTicketList(@Body request: com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq): Call<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>>

    /**
     * 获取用户在刮刮卡对应类型的卡码
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
     */
    @POST("/activity/scratch_ticket_list")
    fun getScratchTicketListObservable(@Body request: com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq): Observable<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>>

    /**
     * 获取用户在刮刮卡对应类型的卡码
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
     */
    @POST("/activity/scratch_ticket_list")
    fun getScratchTicketListFlowable(@Body request: com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq): Flowable<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp>>

    /**
     * 获取当天任务列表
     * @see com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO
     */
    @POST("/activity/today_mission")
    fun getTodayTask(@Body body: String = ""): Call<BaseRsp<List<SameDayTaskDTO>>>

    /**
     * 获取当天任务列表
     * @see com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO
     */
    @POST("/activity/today_mission")
    fun getTodayTaskObservable(@Body body: String = ""): Observable<BaseRsp<List<SameDayTaskDTO>>>

    /**
     * 获取当天任务列表
     * @see com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO
     */
    @POST("/activity/today_mission")
    fun getTodayTaskFlowable(@Body body: String = ""): Flowable<BaseRsp<List<SameDayTaskDTO>>>

    /**
     * 获取用户任务完成的情况
     * @see com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
     */
    @POST("/activity/unfinished_missions")
    fun getUnCompletedDailyTask(@Body body: String = ""): Call<BaseRsp<GetDailyTaskDTO>>

    /**
     * 获取用户任务完成的情况
     * @see com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
     */
    @POST("/activity/unfinished_missions")
    fun getUnCompletedDailyTaskObservable(@Body body: String = ""): Observable<BaseRsp<GetDailyTaskDTO>>

    /**
     * 获取用户任务完成的情况
     * @see com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
     */
    @POST("/activity/unfinished_missions")
    fun getUnCompletedDailyTaskFlowable(@Body body: String = ""): Flowable<BaseRsp<GetDailyTaskDTO>>

    /**
     * 巡回激励视频记录插入
     * @see kotlin.Any
     */
    @POST("/activity/interval_incentive_video_record")
    fun insertIntervalIncentiveVideoRecord(@Body body: String = ""): Call<BaseRsp<Any>>

    /**
     * 巡回激励视频记录插入
     * @see kotlin.Any
     */
    @POST("/activity/interval_incentive_video_record")
    fun insertIntervalIncentiveVideoRecordObservable(@Body body: String = ""): Observable<BaseRsp<Any>>

    /**
     * 巡回激励视频记录插入
     * @see kotlin.Any
     */
    @POST("/activity/interval_incentive_video_record")
    fun insertIntervalIncentiveVideoRecordFlowable(@Body body: String = ""): Flowable<BaseRsp<Any>>

    /**
     * 获取幸运大转盘2中奖记录
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
     */
    @POST("/activity/lucky_wheel2_log")
    fun luckyWheel2Log(@Body request: com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq): Call<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog>>

    /**
     * 获取幸运大转盘2中奖记录
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
     */
    @POST("/activity/lucky_wheel2_log")
    fun luckyWheel2LogObservable(@Body request: com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq): Observable<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog>>

    /**
     * 获取幸运大转盘2中奖记录
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
     */
    @POST("/activity/lucky_wheel2_log")
    fun luckyWheel2LogFlowable(@Body request: com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq): Flowable<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog>>

    /**
     * 幸运大转盘2看视频
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
     */
    @POST("/activity/lucky_wheel2_watch_video")
    fun luckyWheel2WatchVideo(@Body body: String = ""): Call<BaseRsp<LuckyWheel2UserInfo>>

    /**
     * 幸运大转盘2看视频
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
     */
    @POST("/activity/lucky_wheel2_watch_video")
    fun luckyWheel2WatchVideoObservable(@Body body: String = ""): Observable<BaseRsp<LuckyWheel2UserInfo>>

    /**
     * 幸运大转盘2看视频
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
     */
    @POST("/activity/lucky_wheel2_watch_video")
    fun luckyWheel2WatchVideoFlowable(@Body body: String = ""): Flowable<BaseRsp<LuckyWheel2UserInfo>>

    /**
     * 用户开宝箱
     * @see com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
     */
    @POST("/activity/unpack")
    fun openBox(@Body body: String = ""): Call<BaseRsp<OpenBoxRsp>>

    /**
     * 用户开宝箱
     * @see com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
     */
    @POST("/activity/unpack")
    fun openBoxObservable(@Body body: String = ""): Observable<BaseRsp<OpenBoxRsp>>

    /**
     * 用户开宝箱
     * @see com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
     */
    @POST("/activity/unpack")
    fun openBoxFlowable(@Body body: String = ""): Flowable<BaseRsp<OpenBoxRsp>>

    /**
     * 提交刮刮卡结果
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
     */
    @POST("/activity/open_scratch_ticket")
    fun openScratchTicket(@Body request: com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq): Call<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp>>

    /**
     * 提交刮刮卡结果
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
     */
    @POST("/activity/open_scratch_ticket")
    fun openScratchTicketObservable(@Body request: com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq): Observable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp>>

    /**
     * 提交刮刮卡结果
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
     */
    @POST("/activity/open_scratch_ticket")
    fun openScratchTicketFlowable(@Body request: com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq): Flowable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp>>

    /**
     * 领取系统通知奖励
     * @see kotlin.Any
     */
    @POST("/activity/open_notice_prize")
    fun openSystemNotice(@Body body: String = ""): Call<BaseRsp<Any>>

    /**
     * 领取系统通知奖励
     * @see kotlin.Any
     */
    @POST("/activity/open_notice_prize")
    fun openSystemNoticeObservable(@Body body: String = ""): Observable<BaseRsp<Any>>

    /**
     * 领取系统通知奖励
     * @see kotlin.Any
     */
    @POST("/activity/open_notice_prize")
    fun openSystemNoticeFlowable(@Body body: String = ""): Flowable<BaseRsp<Any>>

    /**
     * 领取新手任务奖励
     * @see kotlin.Any
     */
    @POST("/activity/receive_newbie_task_award")
    fun receiveNewbieTaskReward(@Body body: String = ""): Call<BaseRsp<Any>>

    /**
     * 领取新手任务奖励
     * @see kotlin.Any
     */
    @POST("/activity/receive_newbie_task_award")
    fun receiveNewbieTaskRewardObservable(@Body body: String = ""): Observable<BaseRsp<Any>>

    /**
     * 领取新手任务奖励
     * @see kotlin.Any
     */
    @POST("/activity/receive_newbie_task_award")
    fun receiveNewbieTaskRewardFlowable(@Body body: String = ""): Flowable<BaseRsp<Any>>

    /**
     * 应用分享-任务上报
     * @see kotlin.Any
     */
    @POST("/activity/share_prize")
    fun reportShareTask(@Body body: String = ""): Call<BaseRsp<Any>>

    /**
     * 应用分享-任务上报
     * @see kotlin.Any
     */
    @POST("/activity/share_prize")
    fun reportShareTaskObservable(@Body body: String = ""): Observable<BaseRsp<Any>>

    /**
     * 应用分享-任务上报
     * @see kotlin.Any
     */
    @POST("/activity/share_prize")
    fun reportShareTaskFlowable(@Body body: String = ""): Flowable<BaseRsp<Any>>

    /**
     * 幸运大转盘
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp
     */
    @POST("/activity/run_lucky_wheel")
    fun runLuckyWheel(@Body request: com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq): Call<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp>>

    /**
     * 幸运大转盘
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
     */
    @POST("/activity/run_lucky_wheel2")
    fun runLuckyWheel2(@Body body: String = ""): Call<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp>>

    /**
     * 幸运大转盘
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
     */
    @POST("/activity/run_lucky_wheel2")
    fun runLuckyWheel2Observable(@Body body: String = ""): Observable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp>>

    /**
     * 幸运大转盘
     * @see com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
     */
    @POST("/activity/run_lucky_wheel2")
    fun runLuckyWheel2Flowable(@Body body: String = ""): Flowable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp>>

    /**
     * 幸运大转盘
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp
     */
    @POST("/activity/run_lucky_wheel")
    fun runLuckyWheelObservable(@Body request: com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq): Observable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp>>

    /**
     * 幸运大转盘
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp
     */
    @POST("/activity/run_lucky_wheel")
    fun runLuckyWheelFlowable(@Body request: com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq): Flowable<BaseRsp<com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp>>

    /**
     * 获取刮刮卡中奖记录
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
     */
    @POST("/activity/scratch_ticket_log")
    fun scratchTicketRewardLog(@Body request: com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq): Call<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog>>

    /**
     * 获取刮刮卡中奖记录
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
     */
    @POST("/activity/scratch_ticket_log")
    fun scratchTicketRewardLogObservable(@Body request: com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq): Observable<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog>>

    /**
     * 获取刮刮卡中奖记录
     * @param request 请求的内容 [com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq]
     * @see com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
     */
    @POST("/activity/scratch_ticket_log")
    fun scratchTicketRewardLogFlowable(@Body request: com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq): Flowable<BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog>>
}
