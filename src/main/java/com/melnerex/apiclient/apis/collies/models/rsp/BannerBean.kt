/*
 * Carries one banner record; every field has a default value.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

data class BannerBean constructor(
    val id: Int = 0,
    val coverImgUrl:String = "",
    val path:String = "",
    val type:Int = 0,
    val position: Int = 0
)
