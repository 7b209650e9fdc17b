/*
 * Hosts a TbsWebView that loads a given url, keeps that url in saved state so it survives
 * recreation, and exposes a script interface to the page. Back presses step back through web
 * history first and leave the screen only when there is nothing to go back to. Load errors posted
 * on the event bus are only logged; the load and scroll callbacks are empty.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.melnerex.desktop.R
import com.melnerex.desktop.bridge.JavaScriptMethod
import com.melnerex.desktop.mvp.contract.fragment.TbsGeneralWebViewContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.webview.TbsWebView
import com.melnerex.desktop.webview.TbsWebViewConfigurator
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.Log

class TbsGeneralWebViewFragment() : BaseMvpFragment<Any>(), TbsGeneralWebViewContract.View {
    /**
     * Stays null when the no-argument constructor is used and no saved state exists; in that case
     * initView loads nothing.
     */
    private var url: String? = null

    constructor(url: String) : this() {
        this.url = url
    }

    override fun getLayoutId() = R.layout.fragment_tbs_general_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the url saved in onSaveInstanceState when the fragment is recreated.
        if (savedInstanceState != null) {
            // 在Activity重置时，读取保存的信息
            url = savedInstanceState.getString("url")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 在Activity不可见时。保存重要信息
        outState.putString("url", url)
        super.onSaveInstanceState(outState)
    }

    /**
     * Error observation is registered before the view is configured and loaded, so errors posted
     * during the first load are caught.
     */
    override fun initView() {
        AppUtils.instance.styleSplitBar(view, "#3B86FE")
        AppUtils.instance.bindBottomTabHeight(view)
        observeLoadErrors()
        // The fragment is passed twice, as the load listener and as the scroll listener whose
        // empty callbacks are below.
        TbsWebViewConfigurator.create(
            requireView().findViewById(R.id.web_view),
            this,
            this,
        )
        // Page scripts reach JavaScriptMethod through the global name "jnsdk".
        requireView().findViewById<TbsWebView>(R.id.web_view).addJavascriptInterface(JavaScriptMethod(), "jnsdk")
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.GONE // 缺省状态下不显示进度条
        if (url != null) {
            requireView().findViewById<TbsWebView>(R.id.web_view)?.loadUrl(url!!)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        val canGoBack = requireView().findViewById<TbsWebView>(R.id.web_view).canGoBack()
        val result: Boolean
        // Consumes the press when web history has a previous page; otherwise the default handling
        // decides.
        if (canGoBack) {
            // Web视图能向后翻页不退出本界面
            requireView().findViewById<TbsWebView>(R.id.web_view).goBack()
            result = true
        } else {
            // Web视图不能向后翻页就退出本界面
            result = super.onBackPressedSupport()
        }
        return result
    }

    /**
     * Destroys the web view while the fragment's view still exists.
     */
    override fun onDestroyView() {
        view?.findViewById<TbsWebView>(R.id.web_view)?.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        val web = view?.findViewById<TbsWebView>(R.id.web_view)
        web?.destroy()
        super.onDestroy()
    }

    // ----------------------------------------------------
    // WebViewLoadingListener
    // ----------------------------------------------------
    override fun onLoading(progress: Float) {
    }

    override fun onLoadStart() {
    }

    override fun onLoadEnd(success: Boolean) {
    }

    // ----------------------------------------------------
    // OnScrollChangeListener
    // ----------------------------------------------------
    override fun onScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
    }

    private fun observeLoadErrors() {
        LiveEventBus.get()
            .with("tbs_load_error", Int::class.javaObjectType)
            .observe(
                this,
                Observer {
                    // Null payloads are skipped; any other error code is only written to the log.
                    it ?: return@Observer
                    Log.loge("Tbs Load Error ：$it")
                },
            )
    }
}
