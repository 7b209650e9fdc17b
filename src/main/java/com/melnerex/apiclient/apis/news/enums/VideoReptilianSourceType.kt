package com.melnerex.apiclient.apis.news.enums

/**
 * 视频爬虫来源类型
 */
enum class VideoReptilianSourceType(val value:String) {
    /**
     * 360看看
     */
    K360Kan("K360Kan"),
    /**
     * 头条
     */
    Toutiao("Toutiao"),
    /**
     * 好看
     */
    Haokan("Haokan"),
    /**
     * 一点资讯
     */
    Yidianzixun("Yidianzixun"),
    /**
     * 腾讯新闻
     */
    TencentNews("TencentNews");

}
