package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

/**
 * Only UserSex is required; the text fields are nullable, and UserBirthday is kept as a string.
 */
data class UserInformationReq(
        val UserJob: String?,
        val UserEducationBackground: String?,
        val UserHobby: String?,
        val UserBirthday: String?,
        val UserSex: UserSexType
)
