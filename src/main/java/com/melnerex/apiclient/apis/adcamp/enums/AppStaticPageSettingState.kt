/*
 * Static page setting states, normal or deleted; values equal names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class AppStaticPageSettingState(val value: String) {
	Normal("Normal"),//正常
	Deleted("Deleted")//已删除、不显示
}
