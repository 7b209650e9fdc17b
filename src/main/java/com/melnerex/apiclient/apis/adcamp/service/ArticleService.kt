package com.melnerex.apiclient.apis.adcamp.service

import c.a.g_2
import c.a.p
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
import f.b_2
import f.c.a_2
import f.c.o

/**
 * 文章任务推广
 *
 */
interface ArticleService {

    /**
    [article/earn/missions] 获取赚钱任务列表
     */
    @o(a = "/article/earn/missions")
    fun getMorProfitTaskList(@a_2 body: String = ""): b_2<BaseRsp<MutableList<MorProfitTaskListClassifyDTO>>>

    /**
    [article/earn/apply] 申请接任务
     */
    @o(a = "/article/earn/apply")
    fun applyTheTask(@a_2 body: DoTheTaskReq): b_2<BaseRsp<ApplyTheTaskRsp>>

    /**
    [article/earn/complete] 标记任务完成
     */
    @o(a = "/article/earn/complete")
    fun completeTheTask(@a_2 body: DoTheTaskReq): b_2<BaseRsp<CompleteTheTaskRsp>>

    /**
    [article/earn/strategy] 获取挣钱攻略
     */
    @o(a = "/article/earn/strategy")
    fun getMorProfitStrategy(@a_2 body: String = ""): b_2<BaseRsp<GetMorProfitStrategyRsp>>

    /**
    [article/report] 上报(主动调用)文章浏览记录 完成文章奖励的领取
     */
    @o(a = "/article/report")
    fun reportArticleBrowsingHistory(@a_2 body: ReportBrowsingHistoryReq): b_2<BaseRsp<ReportBrowsingHistoryRsp>>

    /**
    [article/prize] 获取浏览广告后的奖励
     */
    @o(a = "/article/prize")
    fun receiveBrowserReward(@a_2 body: ReceiveBrowserRewardRep): b_2<BaseRsp<ReceiveBrowserRewardRsp>>

    /**
    [article/double_prize] 翻倍奖励
     */
    @o(a = "/article/double_prize")
    fun doubleReward(@a_2 body: DoubleRewardReq): b_2<BaseRsp<Any>>

    /**
    [article/hot_word/optimize] 搜索词优化
     */
    @o(a = "/article/hot_word/optimize")
    fun searchWordOptimize(@a_2 body: SearchWordOptimizeReq): b_2<BaseRsp<SearchWordOptimizeRsp>>

    /**
    [article/hot_word/prize] 获取搜索词优化后的奖励
     */
    @o(a = "/article/hot_word/prize")
    fun getSearchWordOptimizePrize(@a_2 body: GetSearchWordOptimizePrizeReq): b_2<BaseRsp<Any>>

    /**
    [article/hot_word/list] 搜索类文章任务的热词
     */
    @o(a = "/article/hot_word/list")
    fun getHotWord(@a_2 body: String = ""): b_2<BaseRsp<MutableList<String>>>


    /**
     * RxJava method
     *
     */
    /**
    (RxJava) [article/earn/missions] 获取赚钱任务列表
     */
    @o(a = "/article/earn/missions")
    fun getMorProfitTaskListObservable(@a_2 body: String = ""): p<BaseRsp<MutableList<MorProfitTaskListClassifyDTO>>>

    /**
    (RxJava) [article/earn/apply] 申请接任务
     */
    @o(a = "/article/earn/apply")
    fun applyTheTaskObservable(@a_2 body: DoTheTaskReq): p<BaseRsp<ApplyTheTaskRsp>>

    /**
    (RxJava) [article/earn/complete] 标记任务完成
     */
    @o(a = "/article/earn/complete")
    fun completeTheTaskObservable(@a_2 body: DoTheTaskReq): p<BaseRsp<CompleteTheTaskRsp>>

    /**
    (RxJava) [article/earn/strategy] 获取挣钱攻略
     */
    @o(a = "/article/earn/strategy")
    fun getMorProfitStrategyObservable(@a_2 body: String = ""): p<BaseRsp<GetMorProfitStrategyRsp>>

    /**
    (RxJava) [article/report] 上报(主动调用)文章浏览记录 完成文章奖励的领取
     */
    @o(a = "/article/report")
    fun reportArticleBrowsingHistoryObservable(@a_2 body: ReportBrowsingHistoryReq): p<BaseRsp<ReportBrowsingHistoryRsp>>

    /**
    (RxJava) [article/prize] 获取浏览广告后的奖励
     */
    @o(a = "/article/prize")
    fun receiveBrowserRewardObservable(@a_2 body: ReceiveBrowserRewardRep): p<BaseRsp<ReceiveBrowserRewardRsp>>

    /**
    (RxJava) [article/double_prize] 翻倍奖励
     */
    @o(a = "/article/double_prize")
    fun doubleRewardObservable(@a_2 body: DoubleRewardReq): p<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/optimize] 搜索词优化
     */
    @o(a = "/article/hot_word/optimize")
    fun searchWordOptimizeObservable(@a_2 body: SearchWordOptimizeReq): p<BaseRsp<SearchWordOptimizeRsp>>

    /**
    (RxJava) [article/hot_word/prize] 获取搜索词优化后的奖励
     */
    @o(a = "/article/hot_word/prize")
    fun getSearchWordOptimizePrizeObservable(@a_2 body: GetSearchWordOptimizePrizeReq): p<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/list] 搜索类文章任务的热词
     */
    @o(a = "/article/hot_word/list")
    fun getHotWordObservable(@a_2 body: String = ""): p<BaseRsp<MutableList<String>>>


    /**
     * RxJava Flowable method
     *
     */
    /**
    (RxJava) [article/earn/missions] 获取赚钱任务列表
     */
    @o(a = "/article/earn/missions")
    fun getMorProfitTaskListFlowable(@a_2 body: String = ""): g_2<BaseRsp<MutableList<MorProfitTaskListClassifyDTO>>>

    /**
    (RxJava) [article/earn/apply] 申请接任务
     */
    @o(a = "/article/earn/apply")
    fun applyTheTaskFlowable(@a_2 body: DoTheTaskReq): g_2<BaseRsp<ApplyTheTaskRsp>>

    /**
    (RxJava) [article/earn/complete] 标记任务完成
     */
    @o(a = "/article/earn/complete")
    fun completeTheTaskFlowable(@a_2 body: DoTheTaskReq): g_2<BaseRsp<CompleteTheTaskRsp>>

    /**
    (RxJava) [article/earn/strategy] 获取挣钱攻略
     */
    @o(a = "/article/earn/strategy")
    fun getMorProfitStrategyFlowable(@a_2 body: String = ""): g_2<BaseRsp<GetMorProfitStrategyRsp>>

    /**
    (RxJava) [article/report] 上报(主动调用)文章浏览记录 完成文章奖励的领取
     */
    @o(a = "/article/report")
    fun reportArticleBrowsingHistoryFlowable(@a_2 body: ReportBrowsingHistoryReq): g_2<BaseRsp<ReportBrowsingHistoryRsp>>

    /**
    (RxJava) [article/prize] 获取浏览广告后的奖励
     */
    @o(a = "/article/prize")
    fun receiveBrowserRewardFlowable(@a_2 body: ReceiveBrowserRewardRep): g_2<BaseRsp<ReceiveBrowserRewardRsp>>

    /**
    (RxJava) [article/double_prize] 翻倍奖励
     */
    @o(a = "/article/double_prize")
    fun doubleRewardFlowable(@a_2 body: DoubleRewardReq): g_2<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/optimize] 搜索词优化
     */
    @o(a = "/article/hot_word/optimize")
    fun searchWordOptimizeFlowable(@a_2 body: SearchWordOptimizeReq): g_2<BaseRsp<SearchWordOptimizeRsp>>

    /**
    (RxJava) [article/hot_word/prize] 获取搜索词优化后的奖励
     */
    @o(a = "/article/hot_word/prize")
    fun getSearchWordOptimizePrizeFlowable(@a_2 body: GetSearchWordOptimizePrizeReq): g_2<BaseRsp<Any>>

    /**
    (RxJava) [article/hot_word/list] 搜索类文章任务的热词
     */
    @o(a = "/article/hot_word/list")
    fun getHotWordFlowable(@a_2 body: String = ""): g_2<BaseRsp<MutableList<String>>>

}
