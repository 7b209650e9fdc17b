/*
 * Checks runtime permissions for a FragmentActivity and reports one answer per requested name.
 * Calls go attach, then request with the names, then all or forEach. Both all and forEach run
 * check, which answers at once when everything is held. Otherwise check asks only for the missing
 * names through a headless PermissionFragment that it finds or adds under TAG. The fragment keeps
 * each pending callback under its own request code and turns the system's result into a set of
 * denied names, which answer merges into the full, ordered list.
 */
package com.melnerex.universal.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions through a headless fragment and answers once the user has decided;
 * permissions already held are answered at once without asking.
 */
class PermissionChecker private constructor(private val activity: FragmentActivity) {
    /**
     * Set by request; if all or forEach runs before request, the array is empty and the callback
     * gets an empty list.
     */
    private var permissions: Array<out String> = emptyArray()

    companion object {
        private const val TAG = "com.melnerex.universal.permission.PermissionChecker"

        fun attach(activity: FragmentActivity): PermissionChecker = PermissionChecker(activity)
    }

    fun request(vararg permissions: String): PermissionChecker {
        this.permissions = permissions
        return this
    }

    fun all(callback: ListCallback) {
        check { callback.callback(it) }
    }

    fun forEach(callback: SingleCallback) {
        check { list ->
            for (permission in list) {
                // A false return ends the loop, so later permissions of this request are never
                // delivered.
                if (!callback.callback(permission)) break
            }
        }
    }

    private fun check(result: (List<Permission>) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            result(answer(emptySet()))
            return
        }
        // This callback runs later, after the user answers the system dialog.
        fragment().ask(missing.toTypedArray()) { denied ->
            result(answer(denied + missing.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }))
        }
    }

    /**
     * Example: request(A, B, C) with B denied gives A granted, B denied, C granted with isLast
     * true; a name requested twice gets the same answer both times.
     */
    private fun answer(denied: Set<String>): List<Permission> =
        permissions.mapIndexed { i, name -> Permission(name, name !in denied, i == permissions.size - 1) }

    private fun fragment(): PermissionFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? PermissionFragment)?.let { return it }
        val fragment = PermissionFragment()
        // commitNow attaches the fragment synchronously, so requestPermissions can be called on it
        // right away.
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    class PermissionFragment : Fragment() {
        private val pending = HashMap<Int, (Set<String>) -> Unit>()
        private var nextCode = 1

        fun ask(permissions: Array<String>, onResult: (denied: Set<String>) -> Unit) {
            // Masking keeps codes within 0..255, small enough for the fragment request-code limit:
            // calls 1 to 255 use their own number, the 256th gets 0, and the sequence then starts
            // again at 1.
            val code = nextCode++ and 0xff
            pending[code] = onResult
            requestPermissions(permissions, code)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // A result whose code is not in pending is ignored.
            val onResult = pending.remove(requestCode) ?: return
            // A name is denied when its grant entry is missing or is not PERMISSION_GRANTED.
            onResult(permissions.filterIndexed { i, _ ->
                grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED
            }.toSet())
        }
    }
}
