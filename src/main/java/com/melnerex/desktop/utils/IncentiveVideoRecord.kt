/*
 * Pairs an update time with a count as a value object, deriving equality, hashing and text from
 * both fields.
 */
package com.melnerex.desktop.utils

import java.util.Date

/**
 * 激励视频记录
 */
class IncentiveVideoRecord(val updateTime: Date, val Count: Int) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return if (other is IncentiveVideoRecord) {
                this.updateTime == other.updateTime && this.Count == other.Count
            } else {
                false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the two field hashes with multiplier 31, so records that are equal also hash
        // equally.
        return this.updateTime.hashCode() * 31 + this.Count.hashCode()
    }

    override fun toString(): String {
        return "TodayIncentiveVideo(updateTime=${this.updateTime}, Count=${this.Count})"
    }
}
