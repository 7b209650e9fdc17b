/*
 * Lists the crawler sources that news articles can come from, each with a value matching its name.
 * Yidianzixun also exists in the mixed and video source enums as a distinct type.
 */
package com.melnerex.apiclient.apis.news.enums

/**
 * 新闻爬虫来源类型
 */
enum class NewsReptilianSourceType(val value:String) {
    /**
     * qihoo资讯
     */
    Qihoo("Qihoo"),
    /**
     * 头条
     */
    Toutiao("Toutiao"),
    /**
     * 一点资讯
     */
    Yidianzixun("Yidianzixun"),
    /**
     * 腾讯新闻
     */
    TencentNews("TencentNews"),
    /**
     * wulizixun
     */
    Wulizixun("Wulizixun"),
    /**
     * 全部腾讯新闻
     */
    AllTencentNews("AllTencentNews"),
    /**
     * ZQKD新闻
     */
    ZQKDNews("ZQKDNews")
        /**
         * This semicolon ends the entries and is needed before any added members.
         */
        ;
}
