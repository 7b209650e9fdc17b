/*
 * Combines BaseView with the web view scroll-change and loading listener interfaces into one view
 * contract.
 */
package com.melnerex.desktop.mvp.contract.fragment

import com.melnerex.universal.base.BaseView
import com.melnerex.universal.webview.OnScrollChangeListener
import com.melnerex.universal.webview.WebViewLoadingListener

interface TbsGeneralWebViewContract {
    interface View: BaseView, OnScrollChangeListener, WebViewLoadingListener {

    }
}
