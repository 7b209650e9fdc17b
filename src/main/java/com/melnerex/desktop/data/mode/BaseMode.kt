/*
 * Holds a generic response whose busParam payload is kept as raw text.
 */
package com.melnerex.desktop.data.mode

class BaseMode {
    var msg: String? = null

    var isIsSuccess = false

    var code: String? = null

    var rspTime: String? = null

    var busParam: String? = null
}
