/*
 * Carries user profile details: job, education, hobby and birthday are nullable strings, while
 * userSex must always be given.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

data class UserInformationReq(
        val userJob: String?,
        val userEducationBackground: String?,
        val userHobby: String?,
        val userBirthday: String?,
        val userSex: UserSexType
)
