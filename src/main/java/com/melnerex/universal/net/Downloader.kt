/*
 * Downloads URLs to local files through one shared OkHttpClient and resolves the app storage
 * directories the files land in. Three styles are offered: an Observable that emits percentages
 * and -1 on failure, a listener whose callbacks are posted to the main thread, and a blocking call
 * with short timeouts. Directory helpers join an app base directory with a relative path and
 * create it on demand. downloadApk builds on the listener style: it names the file from the URL,
 * reuses a recent copy, and installs the result on the top activity.
 */
package com.melnerex.universal.net

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.installApk
import com.melnerex.universal.extentions.setMD5
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class Downloader private constructor() {

    /**
     * OkHttp runs enqueue callbacks on its own worker threads, so these helpers post to the main
     * looper to let listeners touch the UI.
     */
    private fun onDownloaded(listener: OnDownloadListener) {
        Handler(Looper.getMainLooper()).post { listener.onDownloadSuccess() }
    }

    private fun onFail(listener: OnDownloadListener, e: Exception) {
        Handler(Looper.getMainLooper()).post { listener.onDownloadFailed(e) }
    }

    private fun onDownloading(listener: OnDownloadListener, progress: Int) {
        Handler(Looper.getMainLooper()).post { listener.onDownloading(progress) }
    }

    /**
     * Progress is a whole percentage from 0 to 100, or 0 throughout when the server gives no
     * content length.
     */
    interface OnDownloadListener {
        fun onDownloadSuccess()
        fun onDownloadFailed(exception: Exception)
        fun onDownloading(progress: Int)
    }

    /**
     * downloadSync derives a client with different timeouts from this one via newBuilder, which
     * shares its connection pool and dispatcher.
     */
    internal val okHttpClient = OkHttpClient()

    companion object {
        @JvmField
        val instance: Downloader = Downloader()
        fun getInstance(): Downloader = instance
    }

    /**
     * Returns the directory if it exists after the mkdirs attempt, and null if creation failed.
     */
    fun createDir(path:String):File? {
        var tmpDirFile = File(path)
        if (!tmpDirFile.exists()) {
            tmpDirFile.mkdirs()
        }
        if (tmpDirFile.exists()) {
            return tmpDirFile
        }
        return null
    }

    fun getDiskCacheDir(context: Context): String? {
        // External cache is used when storage is mounted or not removable; internal cacheDir is
        // used only when it is removable and unmounted.
        var cachePath: String = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir!!.absolutePath
        } else {
            context.cacheDir.absolutePath
        }
        return cachePath
    }

    fun getDiskFileDir(context: Context): String? {
        // The fallback is cacheDir, not filesDir, so files stored there may be cleared by the
        // system.
        var cachePath: String = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.getExternalFilesDir(null)!!.absolutePath
        } else {
            context.cacheDir.absolutePath
        }
        return cachePath
    }

    /**
     * relativeDir is appended without a separator, so it must start with "/": "/download" gives
     * ".../files/download".
     */
    fun getAbsoluteFileDir(relativeDir:String):File? {
        return createDir(getDiskFileDir(ActivityStackManager.getApplication()) + relativeDir)
    }
    fun getAbsoluteCacheDir(relativeDir:String):File? {
        return createDir(getDiskCacheDir(ActivityStackManager.getApplication()) + relativeDir)
    }

    /**
     * Throws before any Observable exists when the directory cannot be created.
     */
    fun downloadObservable(url:String, relativeDir:String, fileName:String): Observable<Int> {
        val absoluteFileDir = getAbsoluteFileDir(relativeDir) ?: throw NullPointerException("absoluteDir is null")
        return downloadObservable(url, File(absoluteFileDir, fileName))
    }
    fun downloadObservable(url:String, file:File): Observable<Int> {
        // The request is issued on each subscription, so every subscriber starts its own download;
        // failure is signalled as -1 then completion, never onError.
        return Observable.create(ObservableOnSubscribe<Int> {
            // Deletes the file so a partial download never remains under the final name.
            var emitFail = fun(e:Exception?) {
                if (e != null) {
                    Log.loge(e)
                }
                file.delete()
                it.onNext(-1)
                it.onComplete()
            }

            var request = Request
                    .Builder()
                    .url(url)
                    .build()

            okHttpClient.newCall(request).enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    emitFail(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    var inputStream:InputStream? = null
                    val buffer = ByteArray(2048)
                    var fileOutputStream:FileOutputStream? = null
                    // contentLength is -1 when unknown, which makes every emitted progress 0.
                    var totalSize = response.body!!.contentLength()
                    var nowReadSize:Long = 0
                    try {
                        // Only 200 counts as success here; other 2xx codes are treated as
                        // failures.
                        if (response.code != 200) {
                            emitFail(null)
                            return
                        }
                        inputStream = response.body!!.byteStream()
                        fileOutputStream = FileOutputStream(file)

                        while (true) {
                            var len = inputStream.read(buffer)
                            if (len == -1) {break}
                            fileOutputStream.write(buffer, 0, len)
                            nowReadSize += len
                            // One value per chunk of at most 2048 bytes, so the same percentage
                            // repeats: after 1024 of 4096 bytes it emits 25.
                            it.onNext(if (totalSize > 0) (nowReadSize * 1f / totalSize * 100).toInt() else 0)
                        }
                        fileOutputStream.flush()
                        it.onComplete()
                    } catch (e:Exception) {
                        emitFail(e)
                    } finally {
                        // A close failure goes through emitFail, deleting the file and emitting -1
                        // even after a successful read.
                        try {
                            inputStream?.close()
                            fileOutputStream?.close()
                        } catch (e: IOException) {
                            emitFail(e)
                        }
                    }
                }

            })
        })
    }

    /**
     * Returns false only when the directory cannot be created; otherwise true before the download
     * has run.
     */
    fun download(url:String, relativeDir:String, fileName:String, listener:OnDownloadListener):Boolean {
        val absoluteFileDir = getAbsoluteFileDir(relativeDir)
        if (absoluteFileDir != null) {
            return download(url, File(absoluteFileDir, fileName), listener)
        }
        return false
    }
    // 返回是否成功
    fun downloadSync(url:String, file:File):Boolean {
        val request:Request = Request.Builder().url(url).build()
        try {
            // Connect timeout is 1 s, read and whole-call timeouts 5 s; execute blocks, so this
            // must run off the main thread.
            val response = okHttpClient.newBuilder().connectTimeout(1, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).callTimeout(5, TimeUnit.SECONDS).build().newCall(request).execute()
            response.use {
                // isSuccessful accepts any 2xx, unlike the asynchronous variants that require
                // exactly 200.
                if (response.isSuccessful) {
                    val buffer = ByteArray(2048)
                    val inputStream = response.body!!.byteStream()
                    FileOutputStream(file).use { fileOutputStream ->
                        var totalSize = response.body!!.contentLength()
                        while (true) {
                            val len = inputStream.read(buffer)
                            if (len == -1) {
                                break
                            }
                            fileOutputStream.write(buffer, 0, len)
                        }
                        fileOutputStream.flush()
                    }
                    // Returning inside use still closes the response body.
                    return true
                }
                return false
            }
        } catch (e:java.lang.Exception) {
            Log.loge(e)
            return false
        }
    }

    /**
     * Always returns true; the outcome arrives only through the listener.
     */
    fun download(url:String, file:File, listener:OnDownloadListener):Boolean {
        val request:Request = Request.Builder().url(url).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFail(listener, e)
            }

            override fun onResponse(call: Call, response: Response) {
                var inputStream:InputStream? = null
                val buffer = ByteArray(2048)
                var fileOutputStream:FileOutputStream? = null
                try {
                    // The status code is put into the exception text passed to onDownloadFailed.
                    if (response.code != 200) {
                        onFail(listener, Exception("http response ${response.code}"))
                        return
                    }
                    inputStream = response.body!!.byteStream()
                    var totalSize = response.body!!.contentLength()
                    fileOutputStream = FileOutputStream(file)
                    var nowReadSize:Long = 0
                    while (true) {
                        val len = inputStream.read(buffer)
                        if (len == -1) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, len)
                        nowReadSize += len
                        // Posted per chunk, so the main thread receives one message per 2048 bytes
                        // read.
                        onDownloading(listener, if (totalSize > 0) (nowReadSize * 1f / totalSize * 100).toInt() else 0)
                    }
                    fileOutputStream.flush()
                    onDownloaded(listener)
                } catch (e:Exception) {
                    onFail(listener, e)
                } finally {
                    try {
                        inputStream?.close()
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        Log.loge(e)
                    }
                }
            }

        })
        return true
    }

    /**
     * The file name comes from setMD5(url) plus ".apk", so the same URL always maps to the same
     * file; with no relativeFileDir it goes under "/download" in the files directory.
     */
    fun downloadApk(url: String, relativeFileDir: String? = null):Boolean {
        val fileName = "${setMD5(url)}.apk"
        val file:File
        if (relativeFileDir == null) {
            file = File(getAbsoluteFileDir("/download") ?: return false, fileName)
        } else {
            file = File(getAbsoluteFileDir(relativeFileDir) ?: return false, fileName)
        }
        if (file.exists()) { // 文件存在
            // 5 * 60 * 1000 = 300000 ms; a file modified within the last five minutes is installed
            // directly with no download.
            if (System.currentTimeMillis() - file.lastModified() <= 5 * 60 * 1000) { // 文件新于5分钟
                ActivityStackManager.getTopActivity()!!.installApk(File(file.path))
                return true
            } else { // 文件已经超过5分钟以上
                // When the old file cannot be deleted, that old file is installed instead of
                // fetching a new one.
                if (!file.delete()) { // 删除成功才进行下载
                    ActivityStackManager.getTopActivity()!!.installApk(File(file.path))
                    return true
                }
            }
        }
        // On success the file is installed on whichever activity is on top at that moment; on
        // failure it is deleted, a toast is shown and the error logged; progress is ignored.
        getInstance().download(url, file, object : Downloader.OnDownloadListener {
            override fun onDownloadSuccess() {
                ActivityStackManager.getTopActivity()!!.installApk(File(file.path))
            }

            override fun onDownloadFailed(exception: Exception) {
                file.delete()
                toast("下载失败", Toast.LENGTH_SHORT)
                Log.loge(exception)
            }

            override fun onDownloading(progress: Int) {
            }
        })
        // The method returns true once the request is queued, before the download completes.
        toast("开始下载,请稍候...", Toast.LENGTH_SHORT)
        return true
    }
}
