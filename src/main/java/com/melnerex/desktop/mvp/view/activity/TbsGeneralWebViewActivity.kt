/*
 * Shows a web page whose URL, title and caller tag ARouter injects from the route extras. initView
 * records the open time, injects those fields and configures the web view with this activity as
 * its callback target. It then loads the URL and registers click listeners for every key of
 * actionsByViewId. The load callbacks show, advance and hide the progress bar. Back and toolbar
 * presses walk the web history first; when it runs out, a caller tag of the permission route sends
 * the user home before finishing. onDestroy may request a browse-task prize based on how long the
 * page stayed open.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.TbsGeneralWebViewContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.webview.TbsWebViewConfigurator
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.Log
import kotlinx.android.synthetic.main.activity_tbs_general_web_view.*

/**
 *
 * @description  通用网页界面
 */
@Route(path = "/view/activity/tbs_general_web_view")
class TbsGeneralWebViewActivity : BaseMvpActivity<Any>(),
    TbsGeneralWebViewContract.View {

    // Target page; initView finishes the activity when no url extra arrived.
    @JvmField
    @Autowired(name = "url")
    var url: String? = null

    // Passed unchanged to setToolbarTitle.
    @JvmField
    @Autowired(name = "title")
    var title = ""

    // Caller tag, compared against the permission route and the "SameDayTaskBrowseStrategy"
    // browse-task marker.
    @JvmField
    @Autowired(name = "from")
    var from = ""

    // Set in initView and read in onDestroy to measure how long the page stayed open.
    private var startTimeMillis: Long = 0L

    // The keys decide which views initView wires to onClick, and the values are what onClick runs
    // for them.
    private val actionsByViewId: Map<Int, () -> Unit> = mapOf(
            R.id.tv_close to {
                // Coming from the permission screen, the home screen is opened first and finish
                // runs only on arrival, so there is no gap with no screen shown.
                if (from == "/view/activity/permission") {
                    ARouter.getInstance().build("/view/activity/home")
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
                } else {
                    finish()
                }
            },
            R.id.img_btn_refresh to {
                web_view.reload()
            }
    )

    override fun onClick(v: View?) {
        // A null view is ignored.
        val viewId = v?.id ?: return
        // tool_bar is not a key of actionsByViewId, so only this branch handles it: web history
        // first, then the same exit as the close button.
        if (viewId == R.id.tool_bar) {
            if (web_view.canGoBack()) {
                web_view.goBack()
            } else {
                if (from == "/view/activity/permission") {
                    ARouter.getInstance().build("/view/activity/home")
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
                } else {
                    finish()
                }
            }
        }
        actionsByViewId[viewId]?.invoke()
    }

    // The route fields are only filled after inject, so nothing before it reads url, title or
    // from.
    override fun initView() {
        startTimeMillis = System.currentTimeMillis()
        ARouter.getInstance().inject(this)
        if (url == null) {
            finish()
        }

        AppUtils.styleSplitBar(findViewById(R.id.ll_container))
        setToolbarTitle(title)
        observeLoadErrors()

        // Registers this activity as the callback target for load start, progress, end and scroll
        // events.
        TbsWebViewConfigurator.create(web_view, this, this)
        web_view?.loadUrl(url)

        // Runs after the layout is set, so findViewById finds each keyed view.
        for ((viewId, _) in actionsByViewId) {
            findViewById<View>(viewId).setOnClickListener(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tbs_general_web_view
    }

    // Mirrors the toolbar branch, but falls back to the default back handling instead of calling
    // finish directly.
    override fun onBackPressed() {

        if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            if (from == "/view/activity/permission") {
                ARouter.getInstance().build("/view/activity/home")
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onLoadStart() {
        progress_bar.visibility = View.VISIBLE
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onLoading(progress: Float) {
        // At 100 the bar is hidden, and the progress value is still set to 100.
        if (progress == 100f) {
            progress_bar.visibility = View.INVISIBLE
        }
        progress_bar.progress = progress.toInt()

    }

    // Success and failure both just hide the progress bar.
    override fun onLoadEnd(success: Boolean) {

        progress_bar.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        // 判断做浏览任务的时间，用户在浏览页面超过三分钟时执行浏览任务处理
        if (from == "SameDayTaskBrowseStrategy") {
            // 3 * 60 * 1000 = 180000 ms; for example, a page closed 200000 ms after initView
            // triggers the prize request.
            if ((System.currentTimeMillis() - startTimeMillis) > 3 * 60 * 1000) {
                post {
                    UserManager.fetchBrowseStrategyPrize()
                }
            }
        }
        // The web view is destroyed before the base class tears down the activity.
        web_view?.destroy()
        super.onDestroy()
    }

    /**
     * 观察Tbs加载errors
     */
    private fun observeLoadErrors() {
        // The observer is bound to this activity's lifecycle and only logs the error code it
        // receives; null payloads are dropped.
        LiveEventBus
                .get()
                .with("tbs_load_error", Integer::class.java)
                .observe(this, Observer {
                    if (it == null) return@Observer
                    Log.loge("Tbs Load Error ："+it)

                })
    }

}
