/*
 * Holds one user's profile, with status fields at the top level and the user data in busParam,
 * which is null until set, so readers must check it before use.
 */
package com.melnerex.desktop.data.mode

class UserInfoMode {

    var isIsSuccess: Boolean = false
    var msg: String? = null
    var code: String? = null
    var rspTime: String? = null

    var busParam: BusParamBean? = null

    class BusParamBean {

        var id: Int = 0
        var appId: Int = 0
        var parentUserId: Int = 0
        var channelId: Int = 0
        var userBalance: Double = 0.toDouble()
        var missionAmount: Double = 0.toDouble()
        var toCardAmount: Double = 0.toDouble()
        var totalAmount: Double = 0.toDouble()
        var aliPayAccount: String? = null
        var weChatRealName: String? = null
        var nickName: String? = null
        var wChatNickName: String? = null
        var userPhone: String? = null
        var invitationCode: String? = null
        var userHead: String? = null
        var authToken: String? = null
        var userSex: String? = null
        var state: String? = null
        var aliPayRealName: String? = null
        var registerTime: String? = null
        var pushRegistrationId: String? = null
    }
}
