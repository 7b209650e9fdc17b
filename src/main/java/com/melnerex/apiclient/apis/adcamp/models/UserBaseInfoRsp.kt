package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.UserInfoState
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

/**
 * Property names keep their capitalised spelling, likely to match wire field names, so renaming
 * them can break serialization. Strings and tokens may be null; enums, ids and flags are non-null.
 */
data class UserBaseInfoRsp(
    val Id: Long,
    val ChannelId: Long,
    val AppId: Long,
    val NickName: String?,
    val UserHead: String?,
    val UserPhone: String?,
    val UserSex: UserSexType,
    val RegisterTime: String?,
    val State: UserInfoState,
    val ParentUserId: Long,
    val InvitationCode: String?,
    val PushRegistrationId: String?,
    val AuthToken: String?,
    val UserJob: String?,
    val UserEducationBackground: String?,
    val UserHobby: String?,
    val UserBirthday: String?,
    val IsAward: Boolean,
    val RewardAmount: Int,
    val IsNewbieTaskCompleted: Int,
    val IsNewbiePacket: Int,
)
