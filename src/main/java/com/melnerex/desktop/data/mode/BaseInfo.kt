/*
 * Holds a response whose busParam carries one user record: ids, auth token, invitation code,
 * parent user, push registration id and profile details. Numbers default to zero and text to null
 * until they are set.
 */
package com.melnerex.desktop.data.mode

class BaseInfo {
    var reqId: String? = null
    var msg: String? = null
    var isIsSuccess = false
    var code: String? = null
    var rspTime: String? = null
    var busParam: BusParamBean? = null

    class BusParamBean {
        var appId = 0
        var authToken: String? = null
        var channelId = 0
        var id = 0
        var invitationCode: String? = null
        var nickName: String? = null
        var parentUserId = 0
        var pushRegistrationId: String? = null
        var registerTime: String? = null
        var state: String? = null
        var userHead: String? = null
        var userPhone: String? = null
        var userSex: String? = null
    }
}
