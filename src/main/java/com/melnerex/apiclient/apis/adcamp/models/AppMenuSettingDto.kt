package com.melnerex.apiclient.apis.adcamp.models

/**
 * One menu entry. Only MenuName may be null.
 */
data class AppMenuSettingDto(
     val IsVisible:Boolean,
     val Id:Long,
     val MenuName:String?,
     val SortIndex:Int,
     val AppId:Long,
)
