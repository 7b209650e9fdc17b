package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Article category. Other covers anything outside the four named kinds.
 */
enum class ArticleType(val value: String) {
	Activity("Activity"),//活动
	Information("Information"),//资讯
	Advertising("Advertising"),//广告
	AboutUs("AboutUs"),//关于我们
	Other("Other")//其他
}
