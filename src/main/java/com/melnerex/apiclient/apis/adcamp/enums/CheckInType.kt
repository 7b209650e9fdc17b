/*
 * Check-in kinds, normal or fixing a missed day; values equal names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class CheckInType(val value: String) {
	CheckIn("CheckIn"),//签到
	FixCheckIn("FixCheckIn")//补签
}
