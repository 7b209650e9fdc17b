/*
 * Describes one invited user: their id, nickname, avatar, creation time, income amounts and an
 * isBreakIncome flag.
 */
package com.melnerex.apiclient.apis.adcamp.models

/**
 * Only the text fields are nullable; the id, amounts and flag must be supplied.
 */
data class InvitationRecodeDTO(val inviteesUserId:Long,
                               val nickName:String?,
                               val totalAmount:Double,
                               val createTime:String?,
                               val userHead:String?,
                               val invitationIncome:Double,
                               val inviteesIncome:Double,
                               val isBreakIncome:Boolean)
