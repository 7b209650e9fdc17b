/*
 * Holds three message counts, all kept as nullable strings.
 */
package com.melnerex.desktop.data.mode

class MessageCountMode {
    //消息数量
    var allMessageCount: String? = null
    var systemMessageCount: String? = null
    var activityMessageCount: String? = null
}
