/*
 * Holds only response status: success flag, code, message and response time.
 */
package com.melnerex.desktop.data.mode

class SugBaseMode {
    var isIsSuccess = false
    var rspTime: String? = null
    var code: String? = null
    var msg: String? = null
}
