/*
 * Checks both ways PermissionChecker answers. all reports every requested permission in one call
 * when all of them are held. forEach hands over the permissions one at a time and stops at the
 * first one the callback refuses.
 */
package com.melnerex.universal.permission

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {

    @Test
    fun answersHeldPermissionsAtOnceAndStopsForEachAtADenial() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        var all = ""
        PermissionChecker.attach(activity).request(WRITE_CALENDAR, READ_CALENDAR).all(object : ListCallback {
            override fun callback(permissions: List<Permission>) {
                // isLast marks the final permission in request order, so two held permissions give
                // true/false and then true/true.
                all = permissions.joinToString { "${it.granted}/${it.isLast}" }
            }
        })
        assertEquals("true/false, true/true", all)

        shadowOf(activity.application).denyPermissions(READ_CALENDAR, WRITE_CALENDAR)
        val seen = ArrayList<String>()
        PermissionChecker.attach(activity).request(WRITE_CALENDAR, READ_CALENDAR).forEach(object : SingleCallback {
            override fun callback(permission: Permission): Boolean {
                seen.add(permission.name)
                return permission.granted
            }
        })
        // With both permissions denied, the checker asks the system. The test answers that request
        // itself, denying the first permission and granting the second.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        // The first permission is denied, so the callback returns false and READ_CALENDAR is never
        // passed on.
        assertEquals(listOf(WRITE_CALENDAR), seen)
    }
}
