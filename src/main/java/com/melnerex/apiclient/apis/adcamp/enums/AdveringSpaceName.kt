/*
 * Names the advertising spaces of the app, one constant per placement, such as banners, pop-ups,
 * floating windows and the open screen.
 */
package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Each value string equals its constant's name exactly, so name and value give the same text.
 */
enum class AdveringSpaceName(val value: String) {
	ArticleRecommendBanner("ArticleRecommendBanner"),//资讯页推荐位
	ArticleDetailBanner("ArticleDetailBanner"),//资讯详情页轮播图
	SignInBanner("SignInBanner"),//签到页资讯页轮播图
	IWithDrawBanner("IWithDrawBanner"),//提现页轮播图
	PopUp("PopUp"),//首页弹窗
	HomePageGif("HomePageGif"),//首页gif
	MoreProfitPage("MoreProfitPage"),//更多收益页
	HomePageFloatWindow("HomePageFloatWindow"),//首页悬浮窗
	HomePageBanner("HomePageBanner"),//首页banner
	OpenScreen("OpenScreen"),//开屏广告
	MinePageBanner("MinePageBanner"),//我的页面banner
	ClassifyStaticPageBanner("ClassifyStaticPageBanner"),//分类静态页banner
	ClassifyDynamicPageBanner("ClassifyDynamicPageBanner"),//分类动态页banner
	WithdrawDetailPageBanner("WithdrawDetailPageBanner"),//提现明细页banner
	ImportantMessage("ImportantMessage"),//重要消息
	TaskCenterPageBanner("TaskCenterPageBanner"),//任务中心banner
	/**
	 * Last constant: adding another after it needs a comma on this line.
	 */
	GameListPageBanner("GameListPageBanner")//游戏列表页banner
}
