/*
 * Holds the mutable loading state of one loader id: request, retry and success counters, the last
 * retry time, and request and preload flags.
 */
package com.melnerex.universal.business.ad.x.core

class LoaderInfo(val id: String) {
    @Volatile
    var hasInit = false //是否初始化过
    /**
     * Each field is volatile, so a write from one thread is seen by readers on others.
     */
    @Volatile
    var requestCount = 0 //总请求数量 预请求和后续请求的总和
        /**
         * Only code within this module can change the counters.
         */
        internal set
    @Volatile
    var currentRetryCount = 0 //加载失败的重试次数
        internal set
    @Volatile
    var totalSuccessCount = 0 //总成功展示数量
        internal set

    @Volatile
    var lastRetryTime = 0L//最后重试的时间戳
        internal set

    @Volatile
    var isRequest = false//是否在请求中
        internal set

    @Volatile
    var isPreload = false//是否有预加载在等待结果
        internal set

    @Volatile
    var hasPreloaded = false
        internal set

    override fun toString(): String {
        return "LoaderInfo(id='$id', hasInit=$hasInit, requestCount=$requestCount, currentRetryCount=$currentRetryCount, totalSuccessCount=$totalSuccessCount, lastRetryTime=$lastRetryTime, isRequest=$isRequest, isPreload=$isPreload, hasPreloaded=$hasPreloaded)"
    }
}
