/*
 * Result types for PermissionChecker: one Permission per requested name, delivered as a whole list
 * to ListCallback or one at a time to SingleCallback, whose false return stops the walk.
 */
package com.melnerex.universal.permission

/**
 * The answer for one requested permission; isLast marks the last one of the request.
 */
class Permission(val name: String, val granted: Boolean, val isLast: Boolean)

interface ListCallback {
    /**
     * Gets every requested permission at once, in the order they were requested.
     */
    fun callback(permissions: List<Permission>)
}

interface SingleCallback {
    /**
     * Gets the requested permissions one by one; returning false skips the rest.
     */
    fun callback(permission: Permission): Boolean
}
