/*
 * Award kinds, break or not break; values equal constant names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class AwardType(val value: String) {
	Break("Break"),//破格奖
	NotBreak("NotBreak")//非破格奖
}
