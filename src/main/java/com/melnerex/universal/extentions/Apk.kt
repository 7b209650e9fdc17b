/*
 * Opens the system package installer for an apk file from any Context, building the file uri
 * differently by platform level.
 */
package com.melnerex.universal.extentions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * 安装apk，N以上通过FileProvider(${packageName}.fileProvider)授权
 */
fun Context.installApk(file: File) {
    // NEW_TASK is needed because the receiver may be a non-activity Context.
    val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // getUriForFile throws IllegalArgumentException unless the manifest declares a
        // FileProvider with this exact authority whose paths cover the file.
        FileProvider.getUriForFile(this, "$packageName.fileProvider", file)
    } else Uri.fromFile(file)
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    startActivity(intent)
}
