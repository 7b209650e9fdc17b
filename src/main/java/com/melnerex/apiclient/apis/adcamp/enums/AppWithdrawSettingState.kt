/*
 * Withdraw setting states, normal or deleted; values equal their names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class AppWithdrawSettingState(val value: String) {
	Normal("Normal"),//正常
	Deleted("Deleted")//已删除
}
