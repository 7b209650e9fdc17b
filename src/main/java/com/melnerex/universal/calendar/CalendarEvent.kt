package com.melnerex.universal.calendar

/**
 * One calendar entry: times in epoch milliseconds, advanceTime = minutes before the start at
 * which the reminder fires, rRule = an RFC 5545 repeat rule such as "FREQ=DAILY;INTERVAL=1".
 */
class CalendarEvent(
    val title: String?,
    val description: String?,
    val eventLocation: String?,
    val start: Long,
    val end: Long,
    val advanceTime: Int,
    val rRule: String?
)
