/*
 * Groups an invitation's title, content, QR code URL, remark, four numbered module strings with
 * their Int heights, and its share entries.
 */
package com.melnerex.apiclient.apis.adcamp.models

/**
 * Strings may be null; the heights and the share list are required, though the list may be empty.
 */
data class InvitationBaseDTO(val title:String?,
                             val content:String?,
                             val qRCodeUrl:String?,
                             val remark:String?,
                             val modules1:String?,
                             val modules1Height:Int,
                             val modules2:String?,
                             val modules2Height:Int,
                             val modules3:String?,
                             val modules3Height:Int,
                             val modules4:String?,
                             val modules4Height:Int,
                             val invitationShare:List<InvitationShareDTO>)
