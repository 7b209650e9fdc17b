/*
 * One app menu entry; menuName alone may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class AppMenuSettingDto(
     val isVisible:Boolean,
     val id:Long,
     val menuName:String?,
     val sortIndex:Int,
     val appId:Long,
)
