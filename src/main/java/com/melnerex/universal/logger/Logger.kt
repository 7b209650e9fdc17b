/*
 * Logging front end. The static helpers in the companion all feed the single logger instance,
 * which builds the final text and hands it to every registered LogAdapter that accepts the
 * priority and tag. json and xml pretty-print their input, log it at debug level, and fall back to
 * the raw text when it cannot be parsed. Adapters must be added through logger.addLogAdapter; with
 * none added, log calls produce no output.
 */
package com.melnerex.universal.logger

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.StringReader
import java.io.StringWriter
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

/**
 * 日志入口：静态方法写日志，实例[logger]管理输出的adapter
 */
class Logger private constructor() {

    /**
     * Copy-on-write, so an adapter can be added from one thread while another thread iterates the
     * list in log.
     */
    private val adapters = CopyOnWriteArrayList<LogAdapter>()

    fun addLogAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    /**
     * Example: a null message and null throwable give "Empty/NULL log message"; message "x" with
     * an exception gives "x", a newline, then the stack trace.
     */
    fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        var text = message ?: ""
        if (throwable != null) text += "\n" + Log.getStackTraceString(throwable)
        if (text.isEmpty()) text = "Empty/NULL log message"
        adapters.filter { it.isLoggable(priority, tag) }.forEach { it.log(priority, tag, text) }
    }

    companion object {
        const val DEFAULT_TAG = "PRETTY_LOGGER"

        /**
         * The companion helpers pass a null tag, so each adapter receives null and picks its own
         * default.
         */
        val logger = Logger()

        @JvmStatic
        fun e(throwable: Throwable?, message: String) = logger.log(Log.ERROR, null, message, throwable)

        @JvmStatic
        fun d(message: String) = logger.log(Log.DEBUG, null, message, null)

        @JvmStatic
        fun v(message: String) = logger.log(Log.VERBOSE, null, message, null)

        @JvmStatic
        fun w(message: String) = logger.log(Log.WARN, null, message, null)

        @JvmStatic
        fun wtf(message: String) = logger.log(Log.ASSERT, null, message, null)

        /**
         * 格式化后输出json，非json原样输出
         */
        @JvmStatic
        fun json(json: String?) {
            // Trimmed so that leading whitespace does not hide the opening brace or bracket.
            val text = json?.trim() ?: ""
            val pretty = runCatching {
                when {
                    // toString(2) indents nested members by two spaces per level; a malformed
                    // document throws, and getOrDefault returns the trimmed text instead.
                    text.startsWith("{") -> JSONObject(text).toString(2)
                    text.startsWith("[") -> JSONArray(text).toString(2)
                    else -> text
                }
            }.getOrDefault(text)
            d(pretty)
        }

        /**
         * 格式化后输出xml，无法解析时原样输出
         */
        @JvmStatic
        fun xml(xml: String?) {
            val text = xml ?: ""
            val pretty = runCatching {
                val writer = StringWriter()
                TransformerFactory.newInstance().newTransformer().apply {
                    setOutputProperty(OutputKeys.INDENT, "yes")
                    // Property read by Apache-based XSLT transformers to set a two-space indent.
                    setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                }.transform(StreamSource(StringReader(text)), StreamResult(writer))
                writer.toString()
            }.getOrDefault(text)
            d(pretty)
        }
    }
}
