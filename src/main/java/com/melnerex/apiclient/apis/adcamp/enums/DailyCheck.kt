package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Make-up check-in outcomes. The Jump variants name the task to finish first.
 */
enum class DailyCheck(val value: String) {
	Supplement("Supplement"),//补签
	SupplementJumpInvitation("SupplementJumpInvitation"),//补签, 请去填写邀请码
	SupplementJumpCpa("SupplementJumpCpa"),//补签, 请去完成cpa任务
	SupplementJumpCpsa("SupplementJumpCpsa"),//补签, 请去完成cpsa任务
	SupplementJumpCpc("SupplementJumpCpc"),//补签, 请去完成cpc任务
	SupplementJumpCpl("SupplementJumpCpl"),//补签, 请去完成cpl任务
	NotSupplement("NotSupplement")//不许补签
}
