/*
 * Watches chosen elements in a CommonWebView page and runs a Kotlin callback when one is clicked.
 * create registers a bridge object as local_obj and a client that injects a script on every
 * resource load. That script reads the Query list back through the bridge, finds each element and
 * attaches a click listener that calls into Kotlin. getHtml separately asks the page for its full
 * HTML, which the bridge writes to Downloads.
 */
package com.melnerex.universal.finder

import android.os.Environment
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.webview.CommonWebView
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Instances come only from create, which sets both lateinit fields before returning.
 */
class WebWidgetFinder private constructor() {

    lateinit var obj: InJavaScriptLocalObj
    lateinit var view: WebView

    /**
     * JavascriptInterface methods run on a WebView background thread, not the UI thread.
     */
    class InJavaScriptLocalObj(private val callback: () -> Unit, private val list: List<Query>) {

        /**
         * Time of the last delivered click, starting at construction, so clicks in the first
         * second after creation are ignored.
         */
        private var time: Long = System.currentTimeMillis()
        private val elements = ArrayList<Any?>()

        /**
         * Set by getHtml and consumed by saveHtml; without a pending request a save does nothing.
         */
        @Volatile
        internal var htmlRequested = false

        @JavascriptInterface
        @Synchronized
        fun saveSource(html: String) {
            saveHtml(html)
        }

        @JavascriptInterface
        fun showSource(msg: String) {
            msg.loge()
        }

        @JavascriptInterface
        @Synchronized
        fun callback() {
            // A click at most 1000 ms after the last delivered one is dropped: with time at 5000,
            // a click at 5800 is ignored, and one at 6001 fires and moves time to 6001. Repeated
            // injection can stack listeners on one element, and this window limits them to one
            // callback.
            if (System.currentTimeMillis() - time > 1000) {
                time = System.currentTimeMillis()
                callback.invoke()
                clear()
            }
        }

        /**
         * An index at or past the list end, or a null or empty field, yields null, which the
         * script reads as that selector being absent; the class and tag getters follow the same
         * rule.
         */
        @JavascriptInterface
        fun getId(i: Int): String? {
            if (i >= list.size) {
                return null
            }
            val id = list[i].id
            if (id.isNullOrEmpty()) {
                return null
            }
            return id
        }

        @JavascriptInterface
        fun getClassName(i: Int): String? {
            if (i >= list.size) {
                return null
            }
            val className = list[i].className
            if (className.isNullOrEmpty()) {
                return null
            }
            return className
        }

        @JavascriptInterface
        fun getTagName(i: Int): String? {
            if (i >= list.size) {
                return null
            }
            val tagName = list[i].tagName
            if (tagName.isNullOrEmpty()) {
                return null
            }
            return tagName
        }

        @JavascriptInterface
        fun getLength() = list.size

        /**
         * hasIndex and addIndex keep a duplicate-free list of indexes, which callback empties
         * after each delivered click.
         */
        @JavascriptInterface
        fun hasIndex(index: Int) = mask.contains(index)

        /**
         * Records each distinct value from the page once, compared with equals, for hasClick to
         * query.
         */
        @JavascriptInterface
        fun setClick(any: Any?) {
            any.loge()
            if(elements.contains(any)){
                return
            }
            elements.add(any)
        }

        @JavascriptInterface
        fun hasClick(any: Any?):Boolean {
            return elements.contains(any)
        }

        @JavascriptInterface
        fun addIndex(index: Int) {
            if (mask.contains(index)) {
                return
            }
            mask.add(index)
        }

        private val mask by lazy {
            ArrayList<Int>()
        }

        private fun clear() {
            mask.clear()
        }

        @JavascriptInterface
        fun saveHtml(html: String): Boolean {

            // Returns false unless getHtml asked for the source; clearing the flag makes one
            // request good for a single save.
            if (!htmlRequested) {
                return false
            }
            htmlRequested = false
            println("SaveHtml======================")

            // A millisecond timestamp in the name keeps successive saves apart; the file goes to
            // Downloads under the external storage root.
            val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
            val fileName = "${sdf.format(Date())}.html"
            val file = File(
                Environment.getExternalStorageDirectory().toString()
                        + File.separator + Environment.DIRECTORY_DOWNLOADS
                        + File.separator + fileName
            )
            return try {
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                val fileWriter = OutputStreamWriter(
                    FileOutputStream(file.absolutePath, false),
                    Charset.defaultCharset()
                )
                fileWriter.write(html)
                fileWriter.close()
                android.util.Log.i("", "saveHtml==" + file.absolutePath)
                true
            } catch (e: Throwable) {
                false
            }
        }
    }

    companion object {

        fun create(
            view: CommonWebView,
            list: List<Query>,
            callback: () -> Unit
        ): WebWidgetFinder {
            val finder = WebWidgetFinder()
            finder.view = view
            finder.obj = InJavaScriptLocalObj(callback, list)
            // The bridge needs JavaScript enabled, and the scripts reach it as window.local_obj.
            view.settings.javaScriptEnabled = true
            view.addJavascriptInterface(finder.obj, "local_obj")

            view.addClient(object : WebViewClient() {
                // Fires for every resource the page loads, so the click script is injected many
                // times and can reach elements that appear later.
                override fun onLoadResource(view: WebView?, url: String?) {
                    view?.loadUrl(finder.createScript())
                }
            })
            return finder
        }
    }


    /**
     * The flag is set before the script loads so saveHtml accepts the HTML that comes back.
     */
    fun getHtml() {
        obj.htmlRequested = true
        view.loadUrl(getHtmlScript())
    }

    private fun getHtmlScript(): String {
        return StringBuilder()
            .append("javascript:")
            .append(
                "window.local_obj.saveSource(document.documentElement.outerHTML);"
            ).toString()
    }

    @Synchronized
    internal fun createScript(): String {
        return StringBuilder()
            .append("javascript:")
            .append(" array = new Array();")
            .append("function getElement(id,clazz,tag) {")
            .append("if(id == null && clazz == null && tag == null) return null;")
            .append("if(id != null) {")
            .append("var temp = document.getElementById(id);")
            .append("if(temp == null) return null;")
            .append("else return temp;")
            .append("};")
            .append("if(clazz != null) {")
            .append(" temp = document.getElementsByClassName(clazz);")
            .append("if(temp.length == 0) return null;")
            .append("if(tag == null) return temp[0];")
            .append("for(var i = 0; i < temp.length; i++){")
            .append("if(tag.toString().toUpperCase()==temp[i].tagName.toUpperCase()) return temp[i];")
            .append("};")
            .append("return null;")
            .append("};")
            .append("if(tag != null) {")
            .append("temp = document.getElementsByTagName(tag);")
            .append("if(temp.length == 0) return null;")
            .append("return temp[0];")
            .append("};")
            .append("return null;")
            .append("};")
            .append("for(index = 0; index < window.local_obj.getLength(); index++) {")
            .append(" query = new Object();")
            .append("query.id = window.local_obj.getId(index);")
            .append("query.className = window.local_obj.getClassName(index);")
            .append("query.tagName = window.local_obj.getTagName(index);")
            .append("array[index] = query;")
            .append("};")
            .append("for(index = 0; index < array.length; index++) {")
            .append("var temp = array[index];")
            .append("temp = getElement(temp.id, temp.className, temp.tagName);")
            .append("if(temp != null) {")
            .append("temp.addEventListener('click', function() {")
            .append("window.local_obj.callback();")
            .append("});")
            .append("}}").toString()
    }
}
