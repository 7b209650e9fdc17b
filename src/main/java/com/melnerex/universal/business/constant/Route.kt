/*
 * Route path for the web activity; as a const val it is inlined at compile time and may appear in
 * annotation arguments.
 */
package com.melnerex.universal.business.constant

const val ROUTE_ACTIVITY_WEB = "/ui/activity/web"
