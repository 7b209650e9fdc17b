/*
 * Holds a user's profile and account fields as an immutable data class, so two instances compare
 * equal when all fields match and changes go through copy.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.UserInfoState
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

/**
 * Ids, rewardAmount, isAward and the UserSexType and UserInfoState enums can never be null, but
 * every text field, registerTime and userBirthday included, is a nullable String; the two newbie
 * fields are Int, not Boolean.
 */
data class UserBaseInfoRsp(
    val id: Long,
    val channelId: Long,
    val appId: Long,
    val nickName: String?,
    val userHead: String?,
    val userPhone: String?,
    val userSex: UserSexType,
    val registerTime: String?,
    val state: UserInfoState,
    val parentUserId: Long,
    val invitationCode: String?,
    val pushRegistrationId: String?,
    val authToken: String?,
    val userJob: String?,
    val userEducationBackground: String?,
    val userHobby: String?,
    val userBirthday: String?,
    val isAward: Boolean,
    val rewardAmount: Int,
    val isNewbieTaskCompleted: Int,
    val isNewbiePacket: Int,
)
