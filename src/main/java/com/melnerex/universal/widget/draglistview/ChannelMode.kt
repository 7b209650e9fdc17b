/*
 * Holds a channel as nullable id, name and type strings; parseRow builds a new instance from a
 * column map, and a column holding a non-string value fails the cast.
 */
package com.melnerex.universal.widget.draglistview

import com.wj.ktutils.db.MapRowParser

/**
 * One channel of the channel manager; type "0" = in my channels, "1" = in the other channels.
 */
class ChannelMode : MapRowParser<ChannelMode> {
    var id: String? = null
    var name: String? = null
    var type: String? = null

    override fun parseRow(columns: Map<String, Any?>): ChannelMode = ChannelMode().also {
        it.id = columns["id"] as String?
        it.name = columns["name"] as String?
        it.type = columns["type"] as String?
    }
}
