/*
 * Lists the mixed crawler sources; Yidianzixun is the only entry.
 */
package com.melnerex.apiclient.apis.news.enums

/**
 * 混合爬虫来源类型
 */
enum class MixReptilianSourceType(val value:String) {

    /**
     * 一点资讯
     */
    Yidianzixun("Yidianzixun")
    ;

}
