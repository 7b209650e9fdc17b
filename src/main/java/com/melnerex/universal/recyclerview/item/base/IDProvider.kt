/*
 * Derives an id from data: its hash code, or 0 when null.
 */
package com.melnerex.universal.recyclerview.item.base

/**
 *id标识
 */

interface IDProvider {

    fun getId(data: Any?): Long {
        return data?.hashCode()?.toLong() ?: 0L
    }

}
