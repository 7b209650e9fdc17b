/*
 * Downloads an APK into a Download folder on external storage, named by the MD5 hex of its URL,
 * and reports progress, success or failure on the main thread. The companion holds one shared
 * instance, so all callers share the busy flag and the current listener. Each call either reuses a
 * completed file or deletes any old one, then streams the OkHttp response to disk on OkHttp's
 * worker thread.
 */
package com.melnerex.desktop.utils

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadUtils {
    private var listener: DownloadListener? = null
    private var downloading = false
    // set once a download has completed, so an existing file is reused instead of deleted
    private var openAfterDownload = false
    private var connectTimeoutSeconds = 30
    private var writeTimeoutSeconds = 30
    private var readTimeoutSeconds = 30

    /**
     * Built on first use, so the timeout fields are read only at that moment.
     */
    private val client by lazy {
        buildClient()
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun buildClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        .writeTimeout(writeTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        .readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    private fun downloadApk(url: String, listener: DownloadListener?) {
        this.listener = listener
        // The listener is replaced before this check, so a call made while busy sends the running
        // download's events to the new listener.
        if (downloading) return
        val dirName = "Download"
        val fileName = md5(url) + ".apk"
        val sd = Environment.getExternalStorageDirectory()
        val dir = File(sd, dirName)

        val apkFile = File(dir, fileName)
        // A file kept from a completed download goes straight to success with no request; any
        // other existing file is deleted before writing.
        if (apkFile.exists()) {
            if (openAfterDownload) {
                postSuccess(apkFile)
                return
            } else {
                apkFile.delete()
            }
        }

        val request = Request.Builder().url(url).build()
        // Cleared again only by notifyFailure or postSuccess.
        downloading = true
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                notifyFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code == 200) {
                    var `is`: InputStream? = null
                    val buf = ByteArray(1024)
                    var len = 0
                    var fos: FileOutputStream? = null
                    try {
                        val body = response.body!!
                        `is` = body.byteStream()
                        val total = body.contentLength()
                        val file = File(dir, fileName)
                        fos = FileOutputStream(file)
                        var sum: Long = 0
                        while (`is`.read(buf).also { len = it }!= -1) {
                            fos.write(buf, 0, len)
                            sum += len.toLong()
                            // Example: with a total of 2048, the first 1024-byte read makes sum
                            // 1024 and gives 50; an unknown length (total of -1) reports 0
                            // throughout.
                            val progress = if (total > 0) (sum * 1.0f / total * 100).toInt() else 0
                            postProgress(progress)
                        }
                        fos.flush()
                        // Set before postSuccess, which clears it only when a listener is
                        // attached, so after cancel the file is kept for reuse by the next call.
                        openAfterDownload = true
                        postSuccess(file)
                    } catch (e: Exception) {
                        notifyFailure()
                    } finally {
                        // Each stream closes in its own try, so a failing close doesn't skip the
                        // other.
                        try {
                            `is`?.close()
                        } catch (e: Exception) {
                        }
                        try {
                            fos?.close()
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    response.close()
                    notifyFailure()
                }
            }
        })
    }

    private fun md5(string:String): String{
        if (TextUtils.isEmpty(string)){
            return ""
        }

        var md5=""

        try{
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(string.toByteArray())
            for (byte in digest){
                // Masking gives the unsigned value, so byte -1 becomes 255 and prints ff; a value
                // under 16 such as 10 prints a and is padded to 0a, so 16 bytes yield 32 hex
                // digits.
                val i = byte.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                if (hexString.length == 1){
                    hexString= "0$hexString"
                }
                md5 += hexString
            }
        }catch (e: Exception){
            return ""
        }

        return md5
    }

    private fun clearListener() {
        this.listener = null
    }

    /**
     * Resets both flags whether or not a listener is attached, so the next call downloads afresh.
     */
    private fun notifyFailure() {
        downloading = false
        openAfterDownload = false
        if (listener != null) {
            // The listener is read when the posted block runs, so a cancel before then drops the
            // event.
            mainHandler.post { listener?.onFailure2() }
        }
    }

    private fun postSuccess(apkFile: File) {
        downloading = false
        if (listener != null) {
            openAfterDownload = false
            mainHandler.post { listener?.onSuccess(apkFile) }
        }
    }

    private fun postProgress(progress: Int) {
        if (listener != null) {
            mainHandler.post { listener?.onProgress(progress) }
        }
    }

    interface DownloadListener {
        fun onFailure2()
        fun onProgress(progress: Int)
        fun onSuccess(file: File)
    }

    companion object Downloader {
        private val instance = DownloadUtils()

        fun download(url: String, listener: DownloadListener?){
            instance.downloadApk(url, listener)
        }

        /**
         * Only detaches the listener; the transfer keeps running and its flags still update.
         */
        fun cancel(){
            instance.clearListener()
        }
    }

}
