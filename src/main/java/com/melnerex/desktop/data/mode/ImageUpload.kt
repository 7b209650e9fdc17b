/*
 * Holds an upload result: isSuccess with error fields, and a data list where each DataBean gives a
 * source id, size and URL.
 */
package com.melnerex.desktop.data.mode

class ImageUpload {
    var errorCode: String? = null
    var error: String? = null

    var isSuccess = false
    var data: List<DataBean>? = null

    class DataBean {
        var sourceId: String? = null
        var sourceSize = 0
        var sourceUrl: String? = null
        var pakageName: Any? = null
        var message: Any? = null

        var isIsMarkPakage = false
    }
}
