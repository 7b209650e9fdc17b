package com.melnerex.apiclient.apis.adcamp.models

/**
 *  邀请码
 */
data class BindInvitationCodeReq (val invitationCode:String?){

}
