/*
 * Holds only a response's status fields, without any payload.
 */
package com.melnerex.desktop.data.mode

class BindYqCode {
    var reqId: String? = null
    var msg: String? = null
    var isIsSuccess = false
    var code: String? = null
    var rspTime: String? = null
}
