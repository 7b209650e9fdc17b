/*
 * Appends text to a file under the app's external files directory, creating the directory and file
 * when missing, and returns whether it succeeded, logging any failure through loge.
 */
package com.melnerex.universal.extentions

import com.melnerex.universal.manager.ActivityStackManager
import okio.BufferedSink
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException

fun writeTxtAppend(
        relativeDir: String = "",
        filename: String, data: String): Boolean {
    // Returns false without writing when getExternalFilesDir gives null, as it can when external
    // storage is unavailable.
    val root: File = ActivityStackManager.getApplication().getExternalFilesDir(null) ?: return false
    // relativeDir is joined with no separator, so a non-empty value needs a leading slash, e.g.
    // "/logs".
    val fileDir = "${root.absolutePath}${relativeDir}"

    val file1 = File(fileDir)

    if (!file1.exists()) file1.mkdirs()
    var sink: BufferedSink? = null
    return try {
        // Blank data writes nothing but still returns true.
        if (data.isNotBlank()) {
            val file = File("$fileDir/$filename")
            if (!file.exists()) file.createNewFile()
            sink = file.sink(append = true).buffer()
            sink.writeUtf8(data)
        }
        true
    } catch (e: Exception) {
        loge(e)
        false
    } finally {
        try {
            sink?.close()
        } catch (e: IOException) {
            loge(e)
            // A return from finally replaces the try's result, so a failed close gives false even
            // after the write succeeded.
            return false
        }
    }
}
