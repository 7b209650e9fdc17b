/*
 * Data holder pairing an invitation count with the invitation earnings amount.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class InvitationAccountDTO(
    /**
     * 邀请人次
     */
    val invitationNumber: Int,
    /**
     * 邀请收益
     */
    val invitationAmount: Double,
)
