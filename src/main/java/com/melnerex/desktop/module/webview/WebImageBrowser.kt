/*
 * Connects a WebView page to a native image viewer. install registers two JavaScript bridge
 * objects. fetchPageSource then has the page pass its HTML to local_obj, which refills the shared
 * imageUrls list from the img tags. hookImageClicks makes each img report its src to
 * imageListener. A click goes to imageClickListener if one is set, or else show2 opens the gallery
 * over imageUrls. There, a long press offers a sheet that checks storage permission, downloads the
 * image into a picture folder and has the media scanner index it.
 */
package com.melnerex.desktop.module.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.smtt.sdk.WebView
import com.yj.common.browser.listener.OnPageChangeListener
import com.yj.common.browser.listener.OnImageLongClickListener
import com.yj.common.browser.config.BannerConfig.IndicatorType
import com.yj.common.browser.config.BannerConfig.ScreenOrientation
import com.yj.common.browser.config.BannerConfig.TransformType
import com.melnerex.desktop.R
import com.melnerex.universal.browser.ImageBrowser
import com.melnerex.universal.extentions.cancelToast
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.doOnCallback
import com.melnerex.universal.extentions.iOToMain
import com.melnerex.universal.extentions.setMD5
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.permission.ListCallback
import com.melnerex.universal.permission.Permission
import com.melnerex.universal.permission.PermissionChecker
import com.melnerex.universal.utils.GlideUtils
import java.io.File
import java.util.regex.Pattern

/**
 * The bridge objects are inner classes bound to this instance, so clicks and parsed sources reach
 * only the instance that install was called with.
 */
class WebImageBrowser {
    // 图片 URL 列表
    private val imageUrls = ArrayList<String>()

    // 图像点击监听器（可选，只能有一个。设置后图片点击时调用此回调，否则打开默认图片浏览器)
    private var imageClickListener: ((target: String, all: ArrayList<String>) -> Unit)? = null

    /**
     * Call this before running fetchPageSource or hookImageClicks, since both of their scripts
     * call into the objects registered here.
     */
    fun install(webView: WebView) {
        setupBridge(webView)
    }

    /**
     * 设置总线JavaScript接口。
     */
    fun setupBridge(view: WebView) {
        addJavascriptInterfaces(view)
    }

    /**
     * 注册 imageListener 与 local_obj 两个 JavaScript 接口
     */
    @SuppressLint("AddJavascriptInterface")
    private fun addJavascriptInterfaces(view: WebView) {
        // The click bridge keeps this context and hands it to show2 to open the viewer.
        val active = view.context
        // The names imageListener and local_obj must match window.imageListener and
        // window.local_obj in the injected scripts below.
        view.addJavascriptInterface(MyJavascriptInterface(active), "imageListener")
        view.addJavascriptInterface(InJavaScriptLocalObj(), "local_obj")
    }

    /**
     * 读取页面 HTML 并回传给 local_obj 的 showSource 方法解析
     */
    fun fetchPageSource(view: WebView) {
        // The result arrives later through showSource, not as a return value; the '<head>' wrapper
        // has no effect on the result, since only the img regex reads the text.
        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
    }

    /**
     * 在所有图片标签中遍历并添加点击事件（监听事件在将来会回调给imageListener的onImageClick方法）
     */
    fun hookImageClicks(webView: WebView) {
        // Only img elements present when this runs get the handler, and any onclick they had is
        // replaced; this.src is the resolved absolute URL, which can differ from the raw src text
        // that extractUrls reads.
        webView.loadUrl("javascript:(function(){" +
            "var objs = document.getElementsByTagName(\"img\"); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{" +
            "    objs[i].onclick=function() " +
            "     { " +
            "         window.imageListener.onImageClick(this.src);" +
            "      }  " +
            "}" +
        "})()")
    }

    /**
     * 匹配<img>标签，并据此更新图片URL列表
     *
     * @return 匹配到的<img>标签
     */
    private fun extractImageTags(s: String): List<String> {
        // "[^>]*" keeps each match inside its own tag, so several tags on one line come back one by
        // one.
        val matcher = Pattern.compile("<img[^>]*src=(.*?)[^>]*?>").matcher(s)
        val list = ArrayList<String>()
        while (matcher.find()) {
            list.add(matcher.group())
        }
        // This refills imageUrls as a side effect; showSource relies only on that effect and
        // ignores the returned tags.
        extractUrls(list)
        return list
    }

    /**
     * 匹配<img>中的URL
     *
     * @param list <img>
     * @return 图片URL
     */
    private fun extractUrls(list: List<String>): List<String> {
        // Each parse replaces the list, so it holds only the last source read; duplicate URLs are
        // kept in page order.
        imageUrls.clear()
        for (i in list) {
            val matcher = Pattern.compile("(http|data|https):\"?(.*?)(\"|>|\\s+)").matcher(i)
            while (matcher.find()) {
                val url = matcher.group().substring(0, matcher.group().length - 1)
                imageUrls.add(url)
            }
        }
        return imageUrls
    }

    /**
     * Called from page script as window.imageListener.onImageClick with the tapped image's src; it
     * reads the outer instance's listener and URL list.
     */
    private inner class MyJavascriptInterface(private val context: Context) {
        @JavascriptInterface
        fun onImageClick(url: String) {
            // Without a listener the default viewer opens on imageUrls, which stays empty until a
            // fetchPageSource result has been parsed.
            if (imageClickListener == null) {
                show2(context, url, imageUrls)
            } else {
                imageClickListener!!.invoke(url, imageUrls)
            }
        }
    }

    private inner class InJavaScriptLocalObj {
        @JavascriptInterface
        fun showSource(html: String) {
            extractImageTags(html)
        }
    }

    companion object {

        /**
         *  显示图片浏览器
         *  @param image 当前选中的图片
         *  @param images 需要预览的图片集合
         */
        fun show2(context: Context, image: String, images: ArrayList<String>) {
            // A tapped image that the page source did not yield as it is (a relative src, an
            // escaped "&", or a source not read yet) opens on its own.
            val shown = if (image in images) images else arrayListOf(image)
            // Since shown always contains image, the position is never -1; with duplicates it is
            // the first copy, so image a in [a, b, a] opens at 0.
            ImageBrowser.with(context)
                .setCurrentPosition(shown.indexOf(image))
                .setImageEngine { activity, url, imageView ->
                    GlideUtils
                        .with(activity)
                        .load(url)
                        .into(imageView)
                }
                .setImageList(shown)
                .setIndicatorType(IndicatorType.INDICATOR_NUMBER)
                .setOnLongClickListener(object : OnImageLongClickListener{
                    override fun onImageLongClick(
                        activity: FragmentActivity,
                        view: ImageView,
                        position: Int,
                        url: String
                    ) {
                        showDownloadSheet(activity, view, position, url)
                    }
                })
                .setOnPageChangeListener(object : OnPageChangeListener{
                    override fun onPageSelected(position: Int) {
                        // Cancels any toast still showing, such as a download result, when the
                        // user swipes to another image.
                        cancelToast()
                    }
                })
                .setTransformType(TransformType.TRANSFORM_DEPTH_PAGE)
                .setScreenOrientationType(ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT)
                .show(null)
        }

        private fun showDownloadSheet(activity: FragmentActivity, view: ImageView,
                                      position: Int, url: String) {
            // An exception while building or showing the sheet is caught and dropped, which leaves
            // the viewer open with no sheet.
            try {
                val sheet = createDownloadSheet(activity, view, position, url)
                sheet.show()
                sheet.window?.apply {
                    // Clears the background of the Material sheet container, design_bottom_sheet,
                    // so only the inflated layout's own background is visible.
                    findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                }
            } catch (e: Exception) {
            }
        }

        private fun createDownloadSheet(activity: FragmentActivity, view: ImageView,
                                        position: Int, url: String): BottomSheetDialog {
            val sheet = BottomSheetDialog(activity)
            val child: View = LayoutInflater.from(activity).inflate(R.layout.dialog_picture_download, null, false)
            sheet.setContentView(child)
            child.findViewById<AppCompatButton>(R.id.btnStore).setOnClickListener {
                checkPermissionAndDownload(activity, view, position, url)
                // The sheet closes right away; the permission request and the download carry on
                // after it is gone.
                sheet.dismiss()
            }
            child.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
                sheet.dismiss()
            }
            return sheet
        }

        private fun checkPermissionAndDownload(activity: FragmentActivity, view: ImageView,
                                                position: Int, url: String) {
            if (hasStoragePermission(activity)) {
                downloadInBackground(activity, view, position, url)
            } else {
                // On a grant the whole check runs again instead of downloading directly, so the
                // download starts only once checkSelfPermission reports the permission; a denial
                // shows a toast asking the user to enable storage access.
                requestStoragePermission(activity, activity.createCallback { granted ->
                    if (granted) {
                        checkPermissionAndDownload(activity, view, position, url)
                    } else {
                        "请打开外存储权限，以下载图片".toast()
                    }
                })
            }
        }

        private fun hasStoragePermission(activity: FragmentActivity): Boolean {
            return ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        @SuppressLint("CheckResult")
        private fun requestStoragePermission(activity: FragmentActivity,
                                             onResult: (granted: Boolean) -> Unit) {
            PermissionChecker.attach(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .all(object : ListCallback {
                    override fun callback(permissions: List<Permission>) {
                        // Only one permission was requested, so the first entry holds the storage
                        // result.
                        val permission = permissions[0]
                        onResult(permission.granted)
                    }
                })
        }

        private fun downloadInBackground(activity: FragmentActivity, view: ImageView, position: Int, url: String) {
            // The map step blocks on get() until the download finishes, so this chain must not run
            // on the main thread.
            val io = Observable.just(url)
                .map {
                    val newName = url.setMD5()
                    val index = url.lastIndexOf(".")
                    val typeName = if (index < 0 || index < url.lastIndexOf("/")) ".jpg" else url.substring(index, url.length)
                    val pictureDir = File(Environment.getExternalStorageDirectory(),
                        File.separator + File.separator + "picture")
                    val candidate = File(pictureDir, newName + typeName)
                    // The URL-derived name is kept only if its canonical path lies under
                    // pictureDir; otherwise the file is named newName.jpg.
                    val savePath = if (candidate.canonicalPath.startsWith(pictureDir.canonicalPath + File.separator)) {
                        candidate
                    } else {
                        File(pictureDir, "$newName.jpg")
                    }
                    if (!savePath.parentFile.exists()) {
                        savePath.parentFile.mkdirs()
                    }
                    // An old file of the same name is removed first, so the copy in downloadImage
                    // never meets an existing target.
                    if (savePath.exists()) {
                        savePath.delete()
                    }
                    val result = downloadImage(activity, url, savePath)
                    scanMediaFile(activity, result)
                    result
                }
            io.iOToMain().doOnCallback {
                "图片已下载到${it.path}".toast()
            }
        }

        private fun downloadImage(activity: FragmentActivity, url: String, save: File): File {
            val dFile = GlideUtils
                .with(activity)
                .download(url)
                .submit()
                .get()
            // Copies the downloaded file to save and returns the copy; because overwrite is false,
            // copyTo throws FileAlreadyExistsException if save already exists.
            val result = (dFile as File).copyTo(save, false)
            return result
        }

        private fun scanMediaFile(activity: FragmentActivity, file: File) {
            // The MIME types and the completion callback are both null, so the scanner infers the
            // type and nothing reports when indexing ends.
            MediaScannerConnection.scanFile(
                activity, arrayOf(file.absolutePath), null,
                null
            )
        }
    }
}
