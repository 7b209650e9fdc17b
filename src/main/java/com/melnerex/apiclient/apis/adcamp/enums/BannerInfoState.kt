/*
 * Banner states: hidden, showing or deleted; values match their names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class BannerInfoState(val value: String) {
    NotShow("NotShow"),//不显示
    Showing("Showing"),//显示中
    Deleted("Deleted")//已删除
}
