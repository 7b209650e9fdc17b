/*
 * An activity that shows a page in the layout's web_view, chosen from intent extras, and
 * implements WebViewLoadingListener to drive the progress bar and title. after() reads "url",
 * "name" and "ad": an http URL loads directly, "rule.html" is read from assets, "name" sets the
 * title and extra UI, and "ad" starts a counter that ticks once a second. onResume calls a page
 * JavaScript function for one title. onDestroy cancels the timer before destroying the web view.
 * forJs exposes user data as strings to page JavaScript.
 */
package com.melnerex.desktop.webview

import android.annotation.SuppressLint
import android.view.View
import android.webkit.JavascriptInterface
import com.abase.okhttp.OhHttpClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.wj.ktutils.startActivity
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.MyTitleBarActivity
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.webview.WebViewConnector
import com.melnerex.universal.webview.WebViewLoadingListener
import kotlinx.android.synthetic.main.activity_to_earn_more.*
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

@Route(path = "/ui/activity/web")
class GeneralWebViewActivity : MyTitleBarActivity(), WebViewLoadingListener {


    override fun onLoadStart() {
        progress_bar.visibility = View.VISIBLE

    }

    override fun onLoading(newProgress: Float) {
        progress_bar.progress = newProgress.toInt()

    }

    /**
     * The page title replaces the header only when it is one of four fixed titles; otherwise the
     * title set from "name" stays.
     */
    override fun onLoadEnd(isSuccess: Boolean) {

        val currentTitle = this.web_view?.title
        if (currentTitle == "低息借" || currentTitle == "轻松赚" || currentTitle == "赚多多" || currentTitle == "幸运大转盘") {

            this.tv_title_content.text = currentTitle

        }

        progress_bar.visibility = View.GONE
    }


    /**
     * Stays null unless the "ad" extra is present.
     */
    private var timer: Timer? = null

    /**
     * Runs on the Timer's thread and adds one to elapsedSeconds per tick.
     */
    private var tickTask: TimerTask = object : TimerTask() {
        override fun run() {
            elapsedSeconds += 1
        }
    } // 叫以后定时要运行的任务


    private var elapsedSeconds = 0


    @SuppressLint("AddJavascriptInterface")
    override fun after() {
        super.after()

        this.tv_title_content.setTextColor(resources.getColor(R.color.textcolor))
        this.tv_other.setTextColor(resources.getColor(R.color.textcolor))
        this.iv_back_to.setImageResource(R.drawable.back_icon)
        val intent = this.intent

       // Sets the layer type before any load starts.
       this.web_view?.updateLayerType()


        if (intent.hasExtra("url")) {
            val url = intent.getStringExtra("url")
            // Connects the web view only when a "url" extra exists.
            WebViewConnector.connect(web_view, this)
            // Exactly "rule.html" is read from assets; any other non-http value loads nothing.
            if (url != null && url.startsWith("http")) {
                this.web_view?.loadUrl(url)
            } else if (url == "rule.html") {
                val html = readAssetFile(url)
                this.web_view?.loadData(html, "text/html; charset=UTF-8", "UTF-8")

            }


        }


        if (intent.hasExtra("name")) {

            tv_title_content.text = intent.getStringExtra("name")

        }
        if (intent.hasExtra("name")) {

            val textName = intent.getStringExtra("name")
            tv_title_content.text = textName

            // The version row is shown only for this title and hidden for every other one.
            if (textName == "关于我们") {

                version_name.visibility = View.VISIBLE
                version_name.text = AppUtils.getVersionName(ActivityStackManager.getApplicationContext())

            } else {

                version_name.visibility = View.GONE

            }



            // Only for this title, tv_other opens another instance of this activity for the static
            // page "ZhuanDuoDuoGongLue"; if that record is not found, the click does nothing.
            if (textName == "赚多多") {
                tv_other.text = "攻略"
                tv_other.setOnClickListener {

                    val data = UserManager.findStaticPage("ZhuanDuoDuoGongLue")

                    data ?: return@setOnClickListener

                    startActivity<GeneralWebViewActivity>("url" to data.dataUrl, "name" to data.pageName, "key" to data.pageKey)


                }
            }


        }

        if (intent.hasExtra("ad")) {
            // Cancels any earlier timer first, then schedules the first tick after one second and
            // a tick every second after that.
            timer?.apply {
                cancel()
            }

            timer = null
            timer = Timer()
            timer?.schedule(tickTask, 1000, 1000)
        }
    }

    override fun onResume() {
        super.onResume()

        // On every resume, calls getMorProfitTaskList in the page one second later; the page must
        // define it.
        if (intent.getStringExtra("name") == "赚多多") {

            postDelayed(1000L) {
                web_view?.loadUrl("javascript:getMorProfitTaskList()")
            }
        }

    }


    override fun onDestroy() {

        // Stops the ticks before the web view is destroyed.
        timer?.cancel()

        this.web_view?.destroy()

        super.onDestroy()
    }


    class forJs {

        @JavascriptInterface
        fun getBaseReq(): String {

            return UserManager.buildRequestParams(null)[OhHttpClient.JSONTYE]
        }
        @JavascriptInterface
        fun getUserBaseInfo(): String {

            return JSON.toJSONString(UserManager.userBaseInfo)
        }
        @JavascriptInterface
        fun getUserAccountInfo(): String {

            return JSON.toJSONString(UserManager.userAccountInfo)
        }



    }



    override fun setContentView(): Int {
        return R.layout.activity_to_earn_more
    }

    /**
     * Reads the asset in one read sized by available() and decodes it as UTF-8; it returns an
     * empty string on IOException.
     */
    fun readAssetFile(fileName:String):String {
        var assetStr = ""
        try {
            //Return an AssetManager instance for your application's package
            val `is` = assets.open(fileName)
            val size = `is`.available()
            // Read the entire asset into a local byte buffer.
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()

            assetStr = String(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return assetStr
    }
}
