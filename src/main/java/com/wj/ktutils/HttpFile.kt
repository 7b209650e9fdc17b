/*
 * Builds a multipart POST from the fields set in the httpfile block and sends it asynchronously
 * with one shared OkHttpClient. httpfile creates the object, runs the block and then calls
 * execute, so every field must be set inside the block. The body is wrapped so progress can be
 * counted as bytes go out. Every callback is posted to one main-thread Handler, so callers may
 * touch views from them.
 */
package com.wj.ktutils

import android.os.Handler
import android.os.Looper
import com.abase.okhttp.OhHttpClient
import com.abase.okhttp.OhHttpParams
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.File
import java.io.IOException

/**
 * A file request described in the httpfile {} DSL. UPLOAD posts upFile as multipart parts named
 * "file", with ohhttpparams as form fields and OhHttpClient's headers. The callbacks run on the
 * main thread: progress while sending, then success with the body text, fail with the HTTP code
 * and message, or error with the exception.
 */
class HttpFile {
    companion object {
        const val UPLOAD = 1
        /**
         * Created on the first request and shared by all instances, so connections and threads are
         * reused.
         */
        private val client by lazy { OkHttpClient() }
        private val main = Handler(Looper.getMainLooper())
    }

    var url: String = ""
    var requestType: Int = UPLOAD
    var upFile: List<File> = emptyList()
    var ohhttpparams: OhHttpParams = OhHttpParams()
    var progress: (bytesRead: Long, contentLength: Long, done: Boolean) -> Unit = { _, _, _ -> }
    var error: (Exception) -> Unit = {}
    var fail: (code: Int, msg: String) -> Unit = { _, _ -> }
    var success: (Any) -> Unit = {}

    internal fun execute() {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Form fields are added before the files, each value sent as its toString().
        ohhttpparams.params.forEach { (key, value) -> body.addFormDataPart(key, value.toString()) }
        // Every file uses the part name "file" and keeps its own file name; an empty list sends
        // only the form fields.
        upFile.forEach { body.addFormDataPart("file", it.name, it.asRequestBody("application/octet-stream".toMediaType())) }
        val request = Request.Builder()
            .url(url)
            .headers(OhHttpClient.getInit().headers)
            .post(ProgressBody(body.build()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { error(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on OkHttp's worker thread and closed by use before posting, so
                // only the string goes to the main thread; a missing body gives an empty string,
                // and code and message stay readable after the close.
                val text = response.use { it.body?.string() ?: "" }
                main.post {
                    if (response.isSuccessful) success(text) else fail(response.code, response.message)
                }
            }
        })
    }

    private inner class ProgressBody(private val delegate: RequestBody) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            // File parts and form parts all report their size, so the multipart length is known up
            // front and done becomes true on the last write.
            val total = contentLength()
            var written = 0L
            // The buffer sits on top of the counter, so counts arrive per chunk flushed out of the
            // buffer, not per write by the delegate; a large body reports several partial totals
            // before bytes reaches total.
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    val done = written == total
                    // Copied into a val so each posted callback sees the count at the time of its
                    // write, not a later one.
                    val bytes = written
                    main.post { progress(bytes, total, done) }
                }
            }.buffer()
            delegate.writeTo(counting)
            // Pushes the last buffered bytes through the counter; without it the final progress
            // call with done true would not fire.
            counting.flush()
        }
    }
}

fun httpfile(init: HttpFile.() -> Unit) {
    val http = HttpFile()
    http.init()
    http.execute()
}
