package com.melnerex.apiclient.apis.adcamp.service

import io.reactivex.Flowable
import io.reactivex.Observable
import com.melnerex.apiclient.apis.adcamp.models.ApplyTheTaskRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CompleteTheTaskRsp
import com.melnerex.apiclient.apis.adcamp.models.DoTheTaskReq
import com.melnerex.apiclient.apis.adcamp.models.DoubleRewardReq
import com.melnerex.apiclient.apis.adcamp.models.GetMorProfitStrategyRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSearchWordOptimizePrizeReq
import com.melnerex.apiclient.apis.adcamp.models.MorProfitTaskListClassifyDTO
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRep
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryReq
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryRsp
import com.melnerex.apiclient.apis.adcamp.models.SearchWordOptimizeReq
import com.melnerex.apiclient.apis.adcamp.models.SearchWordOptimizeRsp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 文章任务推广
 *
 */
interface ArticleService {

    /**
    [article/earn/missions] 获取赚钱任务列表
     */
    @POST("/article/earn/missions")
    fun getMorProfitTaskList(@Body body: String = ""): Call<BaseRsp<List<MorProfitTaskListClassifyDTO>>>

    /**
    [article/earn/apply] 申请接任务
     */
    @POST("/article/earn/apply")
    fun applyTheTask(@Body body: DoTheTaskReq): Call<BaseRsp<ApplyTheTaskRsp>>

    /**
    [article/earn/complete] 标记任务完成
     */
    @POST("/article/earn/complete")
    fun completeTheTask(@Body body: DoTheTaskReq): Call<BaseRsp<CompleteTheTaskRsp>>

    /**
    [article/earn/strategy] 获取挣钱攻略
     */
    @POST("/article/earn/strategy")
    fun getMorProfitStrategy(@Body body: String = ""): Call<BaseRsp<GetMorProfitStrategyRsp>>

    /**
    [article/report] 上报(主动调用)文章浏览记录 完成文章奖励的领取
     */
    @POST("/article/report")
    fun reportArticleBrowsingHistory(@Body body: ReportBrowsingHistoryReq): Call<BaseRsp<ReportBrowsingHistoryRsp>>

    /**
    [article/prize] 获取浏览广告后的奖励
     */
    @POST("/article/prize")
    fun receiveBrowserReward(@Body body: ReceiveBrowserRewardRep): Call<BaseRsp<ReceiveBrowserRewardRsp>>

    /**
    [article/double_prize] 翻倍奖励
     */
    @POST("/article/double_prize")
    fun doubleReward(@Body body: DoubleRewardReq): Call<BaseRsp<Any>>

    /**
    [article/hot_word/optimize] 搜索词优化
     */
    @POST("/article/hot_word/optimize")
    fun searchWordOptimize(@Body body: SearchWordOptimizeReq): Call<BaseRsp<SearchWordOptimizeRsp>>

    /**
    [article/hot_word/prize] 获取搜索词优化后的奖励
     */
    @POST("/article/hot_word/prize")
    fun getSearchWordOptimizePrize(@Body body: GetSearchWordOptimizePrizeReq): Call<BaseRsp<Any>>

    /**
    [article/hot_word/list] 搜索类文章任务的热词
     */
    @POST("/article/hot_word/list")
    fun getHotWord(@Body body: String = ""): Call<BaseRsp<List<String>>>


    /**
     * RxJava method
     *
     */
    /**
    (RxJava) [article/earn/missions] 获取赚钱任务列表
     */
    @POST("/article/earn/missions")
    fun getMorProfitTaskListObservable(@Body body: String = ""): Observable<BaseRsp<MutableList<MorProfitTaskListClassifyDTO>>>

    /**
    (RxJava) [article/earn/apply] 申请接任务
     */
    @POST("/article/earn/apply")
    fun applyTheTaskObservable(@Body body: DoTheTaskReq): Observable<BaseRsp<ApplyTheTaskRsp>>

    /**
    (RxJava) [article/earn/complete] 标记任务完成
     */
    @POST("/article/earn/complete")
    fun completeTheTaskObservable(@Body body: DoTheTaskReq): Observable<BaseRsp<CompleteTheTaskRsp>>

    /**
    (RxJava) [article/earn/strategy] 获取挣钱攻略
     */
    @POST("/article/earn/strategy")
    fun getMorProfitStrategyObservable(@Body body: String = ""): Observable<BaseRsp<GetMorProfitStrategyRsp>>

    /**
    (RxJava) [article/report] 上报(主动调用)文章浏览记录 完成文章奖励的领取
     */
    @POST("/article/report")
    fun reportArticleBrowsingHistoryObservable(@Body body: ReportBrowsingHistoryReq): Observable<BaseRsp<ReportBrowsingHistoryRsp>>

    /**
    (RxJava) [article/prize] 获取浏览广告后的奖励
     */
    @POST("/article/prize")
    fun receiveBrowserRewardObservable(@Body body: ReceiveBrowserRewardRep): Observable<BaseRsp<ReceiveBrowserRewardRsp>>

    /**
    (RxJava) [article/double_prize] 翻倍奖励
     */
    @POST("/article/double_prize")
    fun doubleRewardObservable(@Body body: DoubleRewardReq): Observable<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/optimize] 搜索词优化
     */
    @POST("/article/hot_word/optimize")
    fun searchWordOptimizeObservable(@Body body: SearchWordOptimizeReq): Observable<BaseRsp<SearchWordOptimizeRsp>>

    /**
    (RxJava) [article/hot_word/prize] 获取搜索词优化后的奖励
     */
    @POST("/article/hot_word/prize")
    fun getSearchWordOptimizePrizeObservable(@Body body: GetSearchWordOptimizePrizeReq): Observable<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/list] 搜索类文章任务的热词
     */
    @POST("/article/hot_word/list")
    fun getHotWordObservable(@Body body: String = ""): Observable<BaseRsp<MutableList<String>>>


    /**
     * RxJava Flowable method
     *
     */
    /**
    (RxJava) [article/earn/missions] 获取赚钱任务列表
     */
    @POST("/article/earn/missions")
    fun getMorProfitTaskListFlowable(@Body body: String = ""): Flowable<BaseRsp<MutableList<MorProfitTaskListClassifyDTO>>>

    /**
    (RxJava) [article/earn/apply] 申请接任务
     */
    @POST("/article/earn/apply")
    fun applyTheTaskFlowable(@Body body: DoTheTaskReq): Flowable<BaseRsp<ApplyTheTaskRsp>>

    /**
    (RxJava) [article/earn/complete] 标记任务完成
     */
    @POST("/article/earn/complete")
    fun completeTheTaskFlowable(@Body body: DoTheTaskReq): Flowable<BaseRsp<CompleteTheTaskRsp>>

    /**
    (RxJava) [article/earn/strategy] 获取挣钱攻略
     */
    @POST("/article/earn/strategy")
    fun getMorProfitStrategyFlowable(@Body body: String = ""): Flowable<BaseRsp<GetMorProfitStrategyRsp>>

    /**
    (RxJava) [article/report] 上报(主动调用)文章浏览记录 完成文章奖励的领取
     */
    @POST("/article/report")
    fun reportArticleBrowsingHistoryFlowable(@Body body: ReportBrowsingHistoryReq): Flowable<BaseRsp<ReportBrowsingHistoryRsp>>

    /**
    (RxJava) [article/prize] 获取浏览广告后的奖励
     */
    @POST("/article/prize")
    fun receiveBrowserRewardFlowable(@Body body: ReceiveBrowserRewardRep): Flowable<BaseRsp<ReceiveBrowserRewardRsp>>

    /**
    (RxJava) [article/double_prize] 翻倍奖励
     */
    @POST("/article/double_prize")
    fun doubleRewardFlowable(@Body body: DoubleRewardReq): Flowable<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/optimize] 搜索词优化
     */
    @POST("/article/hot_word/optimize")
    fun searchWordOptimizeFlowable(@Body body: SearchWordOptimizeReq): Flowable<BaseRsp<SearchWordOptimizeRsp>>

    /**
    (RxJava) [article/hot_word/prize] 获取搜索词优化后的奖励
     */
    @POST("/article/hot_word/prize")
    fun getSearchWordOptimizePrizeFlowable(@Body body: GetSearchWordOptimizePrizeReq): Flowable<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/list] 搜索类文章任务的热词
     */
    @POST("/article/hot_word/list")
    fun getHotWordFlowable(@Body body: String = ""): Flowable<BaseRsp<MutableList<String>>>

}
