/*
 * addCalendarEvent checks both calendar permissions, then gets this app's calendar id through
 * obtainCalendarAccountId. That method looks up the calendar by account name and creates it as a
 * local account when it is missing. The event row is inserted next, and then a reminder row that
 * points to the new event's id. The method returns a status code rather than throwing.
 */
package com.melnerex.universal.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import java.util.TimeZone

/**
 * Writes events with reminders into the system calendar, under this app's own local calendar
 * account, which is created on first use.
 */
object CalendarProviderManager {
    private const val ACCOUNT_NAME = "desktop@local"
    private const val CALENDAR_NAME = "desktop"

    /**
     * Returns 0 when the event and its reminder were inserted, -1 when an insert failed and -2
     * without the calendar permissions.
     */
    fun addCalendarEvent(context: Context, event: CalendarEvent): Int {
        if (!hasPermission(context)) return -2
        return try {
            val calendarId = obtainCalendarAccountId(context)
            // A negative id means the calendar could not be found or created, so nothing is
            // inserted.
            if (calendarId < 0) return -1
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.title)
                put(CalendarContract.Events.DESCRIPTION, event.description)
                put(CalendarContract.Events.EVENT_LOCATION, event.eventLocation)
                put(CalendarContract.Events.DTSTART, event.start)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1)
                // A null or empty rule makes a single event with an end time. Otherwise the
                // duration is given in seconds: for example, a start of 0 and an end of 3,600,000
                // ms give "P3600S".
                if (event.rRule.isNullOrEmpty()) {
                    put(CalendarContract.Events.DTEND, event.end)
                } else {
                    // A repeating event takes a duration instead of an end time.
                    put(CalendarContract.Events.DURATION, "P${(event.end - event.start) / 1000}S")
                    put(CalendarContract.Events.RRULE, event.rRule)
                }
            }
            // A null uri means the provider rejected the event, so no reminder is added.
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return -1
            val reminder = ContentValues().apply {
                // The new event's id is the last segment of the returned uri; it links the
                // reminder to the event.
                put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
                put(CalendarContract.Reminders.MINUTES, event.advanceTime)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            // If the reminder insert fails, the method returns -1 even though the event row was
            // already written.
            if (context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) -1 else 0
        } catch (e: Exception) {
            // Any provider exception, such as a SecurityException, is printed and reported as -1.
            e.printStackTrace()
            -1
        }
    }

    /**
     * Both permissions are required, since the code both queries and inserts.
     */
    private fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /**
     * The id of this app's calendar, created when missing; -1 when it can be neither found nor
     * created.
     */
    private fun obtainCalendarAccountId(context: Context): Long {
        // The lookup matches on account name alone and takes the first row; a null cursor or no
        // match falls through to creating the calendar.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ?", arrayOf(ACCOUNT_NAME), null
        )?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            // Owner access level and the owner account let this app write events into the
            // calendar.
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // Only a sync adapter may create a calendar.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // A null insert result means creation failed, which the caller sees as -1.
        val created: Uri = context.contentResolver.insert(uri, values) ?: return -1
        return ContentUris.parseId(created)
    }
}
