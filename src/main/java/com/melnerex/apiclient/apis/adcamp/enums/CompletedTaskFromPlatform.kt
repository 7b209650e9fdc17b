package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Source platform of a completed task. CPC, CPA, CPL and CPSA name reward models (click,
 * activation, registration, trade), and Unknown means unidentified.
 */
enum class CompletedTaskFromPlatform(val value: String) {
	Unknown("Unknown"),//未知平台
	CPC("CPC"),//CPC，按点击奖励_HTTPS、按点击奖励
	CPA("CPA"),//CPA，按激活奖励、按激活
	CPL("CPL"),//CPL，按注册奖励、按注册
	CPSA("CPSA"),//CPSA，按交易奖励、和pc蛋一样
	YOUMI("YOUMI"),//有米，今日头条
	LinYongQian("LinYongQian"),//临用钱，不花客，51赏金吧
	WeChatApplet("WeChatApplet"),//微信小程序
	MiDong("MiDong"),//米动
	XianWan("XianWan"),//先玩
	JuXiangWanH5("JuXiangWanH5"),//聚享玩（已废），聚享玩的h5，和pc蛋一样
	MagicSDK("MagicSDK"),//magic，聚享玩sdk，和pc蛋一样
	PCEggs("PCEggs"),//PC蛋，和聚享玩h5一样
	DouYouSDK("DouYouSDK"),//斗游sdk，和pc蛋一样
	XianYu("XianYu"),//闲玉
	JuLiYueMeng("JuLiYueMeng"),//巨粒悦盟，和pc蛋一样
	Moku("Moku")//莫酷，和pc蛋一样
}
