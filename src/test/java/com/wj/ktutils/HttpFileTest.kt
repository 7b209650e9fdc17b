/*
 * Uploads a temporary file with one form parameter through httpfile to a local MockWebServer. It
 * checks that the multipart body holds the parameter and the file's name and contents, and that
 * success receives the response body as text while progress reports completion.
 */
package com.wj.ktutils

import android.os.Looper
import com.abase.okhttp.OhHttpParams
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HttpFileTest {

    @Test
    fun uploadPostsFilesAndParamsThenAnswersOnMainThread() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"ok\":1}"))
        server.start()
        val file = File.createTempFile("pic", ".jpg").apply { writeText("image-bytes") }
        var answer: Any? = null
        var done = false
        httpfile {
            url = server.url("/api/Upload/images").toString()
            requestType = HttpFile.UPLOAD
            upFile = listOf(file)
            ohhttpparams = OhHttpParams().put("ModuleName", "feedback")
            // done stays true once any progress call has reported finished.
            progress = { _, _, finished -> done = done || finished }
            success = { answer = it }
        }
        // takeRequest waits for the request to reach the server; nothing after the httpfile block
        // starts the request, so the block itself sends it.
        val request = server.takeRequest()
        val body = request.body.readUtf8()
        assertTrue(body.contains("name=\"ModuleName\"") && body.contains("feedback"))
        assertTrue(body.contains("filename=\"${file.name}\"") && body.contains("image-bytes"))
        val end = System.currentTimeMillis() + 5000
        // success arrives through the main looper, which under Robolectric runs posted work only
        // when it is idled, so the loop idles it until the answer comes or five seconds pass.
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("{\"ok\":1}", answer)
        assertTrue(done)
        server.shutdown()
    }
}
