/*
 * Renders one article-detail row in a RecyclerView: title, publish time, read count and an
 * optional author line, then the article HTML body. The body goes either into a TbsWebView or, as
 * rich text, into a TextView, chosen by the companion flag useWebView. webLoaded keeps the body
 * from loading again on later binds of this item instance. When either load finishes, the shared
 * expand logic clips a body much taller than the screen to 1.5 screen heights behind an expand
 * button with a bobbing arrow. Text size follows the "font_size" preference, and load start,
 * progress and end are posted on LiveEventBus channels.
 */
package com.melnerex.desktop.module.item

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.module.webview.WebImageBrowser
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.webview.TbsWebView
import com.melnerex.desktop.webview.TbsWebViewConfigurator
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.getScreenHeight
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.registerLocalBroadcast
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.webview.WebViewLoadingListener
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.callback.Callback
import com.zzhoujay.richtext.callback.OnImageClickListener

import java.util.ArrayList
import java.util.Locale

/**
 * 文章详情条目
 */
class NewsDetailItem : BaseItem {
    /**
     * 条目视图
     */
    override fun layout(position: Int, feed: Any?, source: List<BaseItem>): Int =
        if (NewsDetailItem.useWebView) R.layout.item_news_detail_web else R.layout.item_news_detail_web_rich_text

    /**
     * 条目唯一标识
     */
    override fun getId(feed: Any?): Long =
        if (feed is NewsArticleDetailsDTO) feed.id else feed.hashCode().toLong()


    /**
     * 字体大小
     */
    private var fontSize: Int by NoNullSp("font_size", 120)

    /**
     * 条目绑定数据
     */
    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        feed: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        // Any other feed type leaves the holder's views as they were.
        if (feed !is NewsArticleDetailsDTO) return
        holder.getView<TextView>(R.id.tvTitle)?.text = feed.title
        // titleSize is derived from the stored font size, so the default of 120 gives 25sp.
        holder.getView<TextView>(R.id.tvTitle)?.textSize = titleSize
        // Applies the size again when the font-size broadcast arrives, reading fontSize through
        // its preference delegate at that moment.
        holder.lifecycleOwner?.registerLocalBroadcast("font_size_changed") {
            holder.getView<TextView>(R.id.tvTitle)?.textSize = titleSize
        }
        holder.getView<TextView>(R.id.tvTime)?.text = feed.publishTimeStr
        // Read count followed by the localized "reading" label, for example 350 and the label
        // joined with no space.
        holder.getView<TextView>(R.id.tvReadCount)?.text =
            String.format(Locale.getDefault(), "%s%s", feed.readCount.toString(), R.string.reading.getString())
        val authorName = feed.authorName
        // The author view is set to VISIBLE explicitly in the other branch because a reused holder
        // may still have it GONE from an earlier bind.
        if (authorName.isNullOrEmpty()){
            holder.getView<TextView>(R.id.tvSource)?.visibility = View.GONE
        }else{
            holder.getView<TextView>(R.id.tvSource)?.text = feed.authorName
            holder.getView<TextView>(R.id.tvSource)?.visibility = View.VISIBLE
        }
        // Only the loader matching useWebView runs, and only while webLoaded is false, so
        // rebinding the same item does not reload the body.
        if (!webLoaded && NewsDetailItem.useWebView) {
            loadWebContent(adapter, holder, feed, position)
        } else if (!webLoaded && !NewsDetailItem.useWebView) {
            loadRichText(adapter, holder, feed, position)
        }
    }

    /**
     * Kept so the destroy hook and the loading callbacks act on the view bound last.
     */
    private var webView: TbsWebView? = null
    /**
     * In the web path this is set right after the load call; in the rich-text path it is set only
     * in the done callback.
     */
    private var webLoaded = false

    /**
     * 加载Web视图数据
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun loadWebContent(
        outAdapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        feed: NewsArticleDetailsDTO,
        position: Int
    ) {
        webView = holder.getView<TbsWebView>(R.id.web_view)
        webView?.let {
            // Listeners, image bridge and text zoom are set up before content is loaded, so
            // onLoadStart and onLoadEnd fire for this load.
            configureWebView(it, holder, feed, outAdapter, position)
        }
        webView?.setLayerType(View.LAYER_TYPE_NONE, null)
        // Destroys the web view once the holder reports destruction.
        holder.ifIsDestroyCalled(this) { webView?.destroy() }
        // Returning false leaves the touch unconsumed, so the WebView's own handling still runs.
        webView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // 不拦截触摸事件
                return false
            }
        })
        // No base URL and no history URL; the body is wrapped by AppUtils.wrapStyledHtml before
        // loading as UTF-8 HTML.
        webView?.loadDataWithBaseURL(
            null,
            AppUtils.wrapStyledHtml(
                feed.comment
            ),
            "text/html",
            "UTF-8",
            null
        )
        webLoaded = true
    }

    /**
     * 是否禁用展开
     */
    private var expandDisabled = false

    /**
     * 剩余比例
     */
    private var readProgress = 0.0f

    /**
     * 需要展开的最小剩余比例
     */
    private var expandThreshold = 0.3f

    /**
     * 折叠时最大高度与屏幕高度之比
     */
    private val maxHeightRatio = 1.5f

    /**
     * 判断是否需要展开
     */
    private fun needsExpand(view: View): Boolean {
        // MeasureSpec value 0 is UNSPECIFIED, so measure(0, 0) gives the view's natural full
        // height whatever its current layout height.
        if (expandDisabled) return false
        view.measure(0, 0)
        val maxHeight = screenHeight * maxHeightRatio
        if (view.measuredHeight <= maxHeight) return false
        // readProgress is the share hiding past the cap, for example a 2000px screen caps at
        // 3000px, so a 5000px body gives 2000/5000 = 0.4, above 0.3, and collapses; 4000px gives
        // 0.25 and stays open. When an early return happens, readProgress keeps its previous
        // value.
        readProgress = (view.measuredHeight - maxHeight) / view.measuredHeight
        return readProgress > expandThreshold
    }

    /**
     * 网页图片浏览器
     */
    private val webImageBrowser: WebImageBrowser by lazy { WebImageBrowser() }

    /**
     * 屏幕高度
     */
    private val screenHeight by lazy { getScreenHeight() }

    /**
     * 展开状态
     */
    private var expanded = true

    /**
     * 启动展开动效
     */
    private fun startExpandAnimation(holder: CommonViewHolder) {
        // The arrow view serves as the tag key, so stopExpandAnimation finds the same animator.
        holder.getView<View>(R.id.ivExpand)?.let { arrowView ->
            val animator = holder.getTag(arrowView) {
                // Moves the arrow between -12px and 0px, reversing every 600ms forever; the lambda
                // starts the animator and stores it on the holder.
                ValueAnimator.ofFloat(-12f, 0f).apply {
                    duration = 600
                    interpolator = LinearInterpolator()
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        arrowView.translationY = it.animatedValue as Float
                    }
                    start()
                    holder.setTag(arrowView, this)
                }
            }
            // Cancels the animator when the holder reports destruction.
            holder.ifIsDestroyCalled(animator as ValueAnimator) {
                cancel()
            }
        }
    }

    /**
     * 停止展开动效
     */
    private fun stopExpandAnimation(holder: CommonViewHolder) {
        holder.getView<View>(R.id.ivExpand)?.let { arrowView ->
            val animator = holder.getTag<ValueAnimator>(arrowView)
            animator?.cancel()
        }
    }

    /**
     * 绑定展开按钮
     */
    private fun bindExpandToggle(
        contentView: View,
        holder: CommonViewHolder,
        outAdapter: RecyclerView.Adapter<*>,
        position: Int
    ) {
        // Each tap re-runs needsExpand through updateExpandState.
        holder.getView<View>(R.id.btnExpand)?.setOnClickListener {
            updateExpandState(contentView, holder, outAdapter, position)
        }
        if (needsExpand(contentView)) {
            // Collapses the body to 1.5 screen heights; the expand bar replaces the divider.
            contentView.layoutParams.height = (screenHeight * maxHeightRatio).toInt()
            holder.getView<View>(R.id.expand)?.visibility = View.VISIBLE
            holder.getView<View>(R.id.divider)?.visibility = View.GONE
            startExpandAnimation(holder)
        } else {
            holder.getView<View>(R.id.expand)?.visibility = View.GONE
            holder.getView<View>(R.id.divider)?.visibility = View.VISIBLE
            stopExpandAnimation(holder)
        }
        contentView.requestLayout()
    }

    /**
     * 更新展开状态
     */
    private fun updateExpandState(
        contentView: View,
        holder: CommonViewHolder,
        outAdapter: RecyclerView.Adapter<*>,
        position: Int
    ) {
        if (needsExpand(contentView)) {
            // -2 is WRAP_CONTENT, so the body grows to its full height and the expand bar and
            // arrow animation are removed.
            contentView.layoutParams.height = -2
            holder.getView<View>(R.id.expand)?.visibility = View.GONE
            holder.getView<View>(R.id.divider)?.visibility = View.VISIBLE
            stopExpandAnimation(holder)
        } else {
            holder.getView<View>(R.id.expand)?.visibility = View.VISIBLE
            holder.getView<View>(R.id.divider)?.visibility = View.GONE
            startExpandAnimation(holder)
        }
        contentView.requestLayout()
    }

    /**
     * 加载富文本
     */
    private fun loadRichText(
        outAdapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        feed: NewsArticleDetailsDTO,
        position: Int
    ) {
        // In the rich-text layout the web_view id refers to a TextView.
        holder.getView<TextView>(R.id.web_view)?.let { textView ->
            RichText
                .from(feed.comment?.replace("&nbsp", ""))
                .autoFix(true)
                .autoPlay(true)
                .singleLoad(false)
                .scaleType(ImageHolder.ScaleType.fit_auto)
                .clickable(true)
                .imageClick(object : OnImageClickListener {
                    override fun imageClicked(imageUrls: MutableList<String>, position: Int) {
                        // Opens the image browser at the clicked image with the full list of image
                        // URLs.
                        WebImageBrowser.show2(holder.context, imageUrls[position], ArrayList(imageUrls))
                    }
                })
                .done(object : Callback {
                    override fun done(success: Boolean) {
                        // Same decision as in the web path: bindExpandToggle measures and clips,
                        // updateExpandState switches to the full height.
                        if (expanded) {
                            bindExpandToggle(textView, holder, outAdapter, position)
                        } else {
                            updateExpandState(textView, holder, outAdapter, position)
                        }
                        // Builds the "read all (remaining N%)" label from readProgress, which
                        // bindExpandToggle has just set, so 0.4 shows 40%.
                        holder.getView<TextView>(R.id.tvRemain)?.text = String.format(
                            Locale.CHINA,
                            "%s%s%s%s%s",
                            R.string.read_all.getString(),
                            R.string.bracket_left.getString(),
                            R.string.remain.getString(),
                            (readProgress * 100).toInt().toString() + "%",
                            R.string.bracket_right.getString()
                        )
                        // Tells listeners on this channel that loading of this article has
                        // finished.
                        feed?.let { LiveEventBus.get().with("hide_detail_progress", NewsArticleDetailsDTO::class.java).post(it) }
                        webLoaded = true
                    }
                })
                .into(textView)
        }
    }

    /**
     * useWebView is read in layout and bindData, so the layout chosen and the loader run always
     * agree.
     */
    companion object{
        /**
         * 是否使用 WebView
         */
        private var useWebView = true
    }

    /**
     * 配置 Web 视图
     */
    private fun configureWebView(
        webView: TbsWebView,
        holder: CommonViewHolder,
        feed: NewsArticleDetailsDTO?,
        outAdapter: RecyclerView.Adapter<*>,
        position: Int
    ){
        // The listener relays page load state onto LiveEventBus channels keyed by name.
        TbsWebViewConfigurator.create(webView, object : WebViewLoadingListener {
            override fun onLoadStart() {
                feed?.let { LiveEventBus.get().with("show_detail_progress", NewsArticleDetailsDTO::class.java).post(it) }
            }

            override fun onLoading(progress: Float) {
                // Progress is posted as a boxed Float on its own channel.
                LiveEventBus.get().with("update_detail_progress", Float::class.javaObjectType).post(progress)
            }

            override fun onLoadEnd(isSuccess: Boolean) {
                // Image click hooks, the JS bridge and page-source fetch are attached only after
                // the page has finished loading.
                webImageBrowser.hookImageClicks(webView)
                webImageBrowser.setupBridge(webView)
                webImageBrowser.fetchPageSource(webView)
                // The expand check runs here because the web view's measured height is only
                // meaningful once the page has loaded.
                if (expanded) {
                    bindExpandToggle(webView, holder, outAdapter, position)
                } else {
                    updateExpandState(webView, holder, outAdapter, position)
                }
                holder.getView<TextView>(R.id.tvRemain)?.text = String.format(
                    Locale.CHINA,
                    "%s%s%s%s%s",
                    R.string.read_all.getString(),
                    R.string.bracket_left.getString(),
                    R.string.remain.getString(),
                    (readProgress * 100).toInt().toString() + "%",
                    R.string.bracket_right.getString()
                )
                feed?.let { LiveEventBus.get().with("hide_detail_progress", NewsArticleDetailsDTO::class.java).post(it) }
            }
        })
        // Installs the image browser on the web view before any content is loaded into it.
        webImageBrowser.install(webView)
        // textZoom is a percentage, so the default 120 shows web text at 120% size.
        webView.settings.textZoom = fontSize
        // Updates the zoom when the font-size broadcast arrives, so open pages follow the new
        // setting without reloading.
        holder.lifecycleOwner?.registerLocalBroadcast("font_size_changed") {
            webView.settings.textZoom = fontSize
        }
    }

    /**
     * Scales 25sp by fontSize/120, so a setting of 144 gives 30sp and 96 gives 20sp.
     */
    private val titleSize: Float get() = fontSize * 25.0f / 120


}
