/*
 * Builds JSON report records, buffers them in one in-memory list per report kind, and posts each
 * list as a JSON array to its own endpoint. addBrowseReport and addAdReport append a record and
 * call flushReports once their list holds more than five entries. A flush sends every non-empty
 * list, not only the one that crossed the threshold. Each post gets a client derived from
 * httpClient with 15-second timeouts, the disk cache and CacheControlInterceptor, and runs
 * asynchronously. Lists are cleared as soon as their post is enqueued, so entries are gone
 * whatever the outcome.
 */
package com.melnerex.desktop.data

import android.os.Environment
import com.google.gson.JsonObject
import com.melnerex.desktop.R
import com.melnerex.universal.extentions.getString
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object ReportUploader {
    val instance get() = this

    /**
     * Each entry is the text of one serialized JSON object, not a JsonObject.
     */
    private val newsReportList = ArrayList<String>()
    private val videoReportList = ArrayList<String>()
    private val incentiveReportList = ArrayList<String>()
    private val advertisingReportList = ArrayList<String>()

    private var baseUrl = "http://reporting.example/Report/"
    /**
     * Endpoint URLs are computed once, when the object initializes, from baseUrl's value at that
     * moment.
     */
    private val newsDetailsUrl = baseUrl + "BrowseNewsDetails"
    private val videoDetailsUrl = baseUrl + "BrowseVideoDetails"
    private val incentiveClickUrl = baseUrl + "ClickIncentiveVideo"
    private val adPositionClickUrl = baseUrl + "ClickAdvertisingPosition"


    /**
     * 20 * 1024 is 20480, and multiplying by 1024L gives 20,971,520 bytes as a Long.
     */
    private val cacheSize = 20 * 1024 * 1024.toLong()  // 20 mb
    private val cacheDir = Environment.getExternalStorageDirectory().toString() + "/reportdatacaches"
    /**
     * The cache directory sits under the external storage root and is set up when ReportUploader
     * is first accessed.
     */
    private val cache = Cache(File(cacheDir), cacheSize)
    private val httpClient = OkHttpClient()


    fun addBrowseReport(pageId: Long, clickTime: Long, browseTime: Long, counterTime: Long) {
        val report = createReportBase(clickTime)
        report.addProperty("PageID", pageId)
        report.addProperty("BrowseTime", browseTime)
        report.addProperty("counterTime", counterTime)
        newsReportList.add(report.toString())

        // The check is strictly greater than five, so the sixth buffered report triggers the
        // flush; with five queued, one more makes the size 6 and flushReports runs.
        if (newsReportList.size > 5) {
            flushReports()
        }
    }

    fun addAdReport(adPosition: String?, adType: String?, adName: String?) {
        // Ad reports are stamped with the current time rather than a caller-supplied one.
        val report = createReportBase(System.currentTimeMillis())
        // Gson stores a null String argument as JSON null, so absent ad fields still appear as
        // keys.
        report.addProperty("AdPosition", adPosition)
        report.addProperty("AdType", adType)
        report.addProperty("AdName", adName)
        advertisingReportList.add(report.toString())

        if (advertisingReportList.size > 5) {
            flushReports()
        }
    }


    private fun createReportBase(time: Long): JsonObject {
        val report = JsonObject()
        // AppID comes from a string resource and UserID is read from UserManager each time a
        // record is built.
        report.addProperty("AppID", R.string.app_package_key.getString())
        report.addProperty("UserID", UserManager.userId)
        // The pattern uses the default time zone.
        report.addProperty("ClickTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time)))
        return report
    }


    // Posts every non-empty report list to its endpoint and clears it.
    fun flushReports() {
        if (newsReportList.size > 0) {
            val request = Request.Builder().url(newsDetailsUrl)
                    .post(RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), newsReportList.toString()))
                    .build()
            // newBuilder shares httpClient's connection pool and dispatcher, but a separate
            // configured client is built for every post.
            val call: Call = httpClient.newBuilder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .cache(cache)
                    .addNetworkInterceptor(CacheControlInterceptor()).build().newCall(request)
            call.enqueue(ReportCallback())
            // Clearing right after enqueue means these entries are not kept for another attempt if
            // the post fails.
            newsReportList.clear()
        }

        if (videoReportList.size > 0) {
            val request = Request.Builder().url(videoDetailsUrl)
                    .post(RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), videoReportList.toString()))
                    .build()
            val call: Call = httpClient.newBuilder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .cache(cache)
                    .addNetworkInterceptor(CacheControlInterceptor()).build().newCall(request)
            call.enqueue(ReportCallback())
            videoReportList.clear()
        }

        if (incentiveReportList.size > 0) {
            val request = Request.Builder().url(incentiveClickUrl)
                    .post(RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), incentiveReportList.toString()))
                    .build()
            val call: Call = httpClient.newBuilder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .cache(cache)
                    .addNetworkInterceptor(CacheControlInterceptor()).build().newCall(request)
            call.enqueue(ReportCallback())
            incentiveReportList.clear()
        }


        // Advertising reports follow the same enqueue-then-clear sequence as the other three
        // lists.
        if (advertisingReportList.size > 0) {
            val request = Request.Builder().url(adPositionClickUrl)
                    .post(RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), advertisingReportList.toString()))
                    .build()
            val call: Call = httpClient.newBuilder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .cache(cache)
                    .addNetworkInterceptor(CacheControlInterceptor()).build().newCall(request)
            call.enqueue(ReportCallback())
            advertisingReportList.clear()
        }
    }

    // Replaces the response's cache headers so that responses are cached briefly.
    class CacheControlInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // As a network interceptor, this rewrites the server's response before OkHttp's cache
            // sees and stores it.
            val originalResponse = chain.proceed(chain.request())
            return originalResponse.newBuilder().removeHeader("pragma")
                    .header("Cache-Control", "max-age=" + 15)
                    .header("Cache-Control", "max-stale=" + 15)
                    .build()
        }
    }

    /**
     * The outcome of a report post is neither checked nor logged; the response is only closed.
     */
    class ReportCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
            // Closing without reading the body still releases the connection for reuse.
            response.close()
        }
    }
}
