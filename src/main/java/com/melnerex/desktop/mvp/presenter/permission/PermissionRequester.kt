/*
 * Asks PermissionChecker for the phone-state and storage permissions and gets all results in one
 * ListCallback. The caller's callback runs only when every permission is granted. Otherwise a
 * toast is shown and the app's details settings screen is started for a result under code 10000,
 * and the calling activity handles the return.
 */
package com.melnerex.desktop.mvp.presenter.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.permission.ListCallback
import com.melnerex.universal.permission.Permission
import com.melnerex.universal.permission.PermissionChecker

/**
 * 启动页的运行时权限申请：全部授予后回调；有被拒绝的则打开本应用的设置页（requestCode 10000），
 * 从设置页返回后由启动页再次申请。
 */
class PermissionRequester {

    companion object {
        /**
         * One shared instance. The class holds no fields, so nothing carries over between calls
         * from different activities.
         */
        val instance = PermissionRequester()
    }

    fun requestPermissions(activity: FragmentActivity, callback: () -> Unit) {
        PermissionChecker.attach(activity)
            .request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .all(object : ListCallback {
                override fun callback(permissions: List<Permission>) {
                    if (permissions.all { it.granted }) {
                        callback()
                    } else {
                        toast("请在设置中开启电话和存储权限")
                        val intent = Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + activity.packageName)
                        )
                        ActivityCompat.startActivityForResult(activity, intent, 10000, null)
                    }
                }
            })
    }
}
