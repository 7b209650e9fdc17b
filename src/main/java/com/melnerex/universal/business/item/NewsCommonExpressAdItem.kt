/*
 * Shows express-rendered ads of two kinds, TTNativeExpressAd and ModelAdResponse, as rows of a
 * BaseItem list, choosing the layout by data type and moving the ad's own view into the row's
 * FrameLayout. The constructor's type picks the divider: 0 shows up_cross_line, any other value
 * shows line. A TTNativeExpressAd view is added only once render() reports success, while a
 * ModelAdResponse view is added and its impression recorded straight away. When a dislike is
 * picked, the ad row is removed through CommonAdapter, and refreshData then rebinds the dislike
 * handler of every express ad still in source, giving each its index at that moment.
 */
package com.melnerex.universal.business.item

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kaijia.adsdk.bean.ModelAdResponse
import com.melnerex.universal.R
import com.melnerex.universal.business.dialog.DislikeDialog
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import com.melnerex.universal.recyclerview.item.base.LayoutId

public class NewsCommonExpressAdItem(val type: Int = 1) : BaseItem {

    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        if (data is TTNativeExpressAd) return R.layout.item_news_common_express_ad
        if (data is ModelAdResponse) return R.layout.item_news_common_express_ad_kj
        // Other data, null included, gets a spacer layout, and bindData then binds nothing for it.
        return LayoutId.LAYOUT_SPACE
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>, holder: CommonViewHolder, data: Any?, position: Int, source: List<BaseItem>, payloads: List<Any>) {
        if (data is TTNativeExpressAd) {
            // position is the index at bind time; the dislike handler keeps it until refreshData
            // binds it again.
            bindCsjData(data, adapter, position, source)
            data.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View, type: Int) {
                }

                override fun onAdShow(view: View, type: Int) {
                }

                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    // The holder is recycled, so the container may still hold an earlier ad view,
                    // and a list bound again may find this ad's view still in an earlier row's
                    // container; both are cleared before the view is added.
                    holder.getView<FrameLayout>(R.id.fl_news_common_container)?.removeAllViews()
                    (data.expressAdView.parent as? ViewGroup)?.removeView(data.expressAdView)
                    holder.getView<FrameLayout>(R.id.fl_news_common_container)?.addView(data.expressAdView)
                    // Here type is the item's constructor value, because onRenderSuccess has no
                    // parameter with that name.
                    if(type == 0){
                        holder.getView<View>(R.id.line)?.visibility = View.GONE
                        holder.getView<View>(R.id.up_cross_line)?.visibility = View.VISIBLE
                    }else{
                        holder.getView<View>(R.id.line)?.visibility = View.VISIBLE
                        holder.getView<View>(R.id.up_cross_line)?.visibility = View.GONE
                    }
                }

                override fun onRenderFail(view: View, msg: String, code: Int) {
                    // A failed render adds no view, and both dividers are hidden so no separator
                    // line is drawn.
                    holder.getView<View>(R.id.line)?.visibility = View.GONE
                    holder.getView<View>(R.id.up_cross_line)?.visibility = View.GONE
                }
            })
            // The container is filled only from onRenderSuccess, after this call starts rendering.
            data.render()
        } else if (data is ModelAdResponse) {
            holder.getView<FrameLayout>(R.id.fl_news_common_container)?.removeAllViews()
            // The ad view is detached from any earlier parent first, because addView throws
            // IllegalStateException for a view that already has a parent.
            holder.getView<FrameLayout>(R.id.fl_news_common_container)?.let {
                (data.view.parent as? ViewGroup)?.removeView(data.view)
                it.addView(data.view)
                // The impression is recorded against the container right after the view is added,
                // and again on each later bind of this row.
                data.recordImpression(it)
            }
            if(type == 0){
                holder.getView<View>(R.id.line)?.visibility = View.GONE
                holder.getView<View>(R.id.up_cross_line)?.visibility = View.VISIBLE
            }else{
                holder.getView<View>(R.id.line)?.visibility = View.VISIBLE
                holder.getView<View>(R.id.up_cross_line)?.visibility = View.GONE
            }
        }
    }

    private fun bindCsjData(ad: TTNativeExpressAd, adapter: RecyclerView.Adapter<*>, position: Int, source: List<BaseItem>) {
        // Only this call site passes customStyle, and it passes true, so the default dislike
        // callback further down runs only if this argument changes.
        bindCsjDislike(ad, true,adapter,position,source)
        // A download listener is attached only for ads whose interaction type is the download
        // type.
        if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindCsjDownloadListener(ad)
        }
    }

    /**
     * 绑定穿山甲dislike事件
     */
    private fun bindCsjDislike(ad: TTNativeExpressAd, customStyle: Boolean,adapter: RecyclerView.Adapter<*>, position: Int, source: List<BaseItem>) {
        if (customStyle) {
            //使用自定义样式
            val words = ad.dislikeInfo.filterWords
            // With no filter words, no dialog is built and this call does not attach a custom
            // dislike dialog to the ad.
            if (words == null || words.isEmpty()) {
                return
            }
            // The dialog is built on the current top activity, which must be non-null when the row
            // is bound.
            var dialog = DislikeDialog(ActivityStackManager.topActivity!!, words)
            dialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                override fun onItemClick(filterWord: FilterWord) {
                    //屏蔽广告
                    if(adapter is CommonAdapter){
                        // The item at the captured position is removed only if it still wraps a
                        // TTNativeExpressAd; otherwise a toast suggests refreshing and only the
                        // rebind runs.
                        val item = source[position]
                        if (item is BaseItemWrapper && item.data is TTNativeExpressAd){
                            adapter.remove(item)
                            adapter.notifyItemRemoved(position)
                            // After 800 ms, every remaining express ad's handler is rebound with
                            // its index in source at that moment; if removing row 3 shifted the ad
                            // at 5 down to 4, its handler now gets 4.
                            this@NewsCommonExpressAdItem.postDelayed(800L) {
                                refreshData(source, adapter,customStyle)
                            }
                        }else{
                            toast("如果不喜欢，试试刷新呢")
                            this@NewsCommonExpressAdItem.postDelayed(800L) {
                                refreshData(source, adapter,customStyle)
                            }
                        }
                    }

                }
            })
            ad.setDislikeDialog(dialog)
            return
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(
            ActivityStackManager.getTopActivity() as Activity,
            object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position2: Int, value: String) {
                    //用户选择不喜欢原因后，移除广告展示
                    if(adapter is CommonAdapter){
                        adapter.remove(source[position])
                        // On this path refreshData runs at once, before notifyItemRemoved, and
                        // without a delay.
                        refreshData(source, adapter,customStyle)
                        adapter.notifyItemRemoved(position)
                    }
                }

                override fun onCancel() {
                }

            	override fun onRefuse() {
            	}

                override fun onShow() {
                }
            })
    }

    /**
     * 绑定穿山甲下载监听
     */
    private fun bindCsjDownloadListener(ad: TTNativeExpressAd) {
        ad?.setDownloadListener(object : TTAppDownloadListener {
            // Becomes true on the first onDownloadActive and stays true for the life of this
            // listener.
            var mHasShowDownloadActive = false
            override fun onIdle() {
            }

            @SuppressLint("SetTextI18n")
            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {

            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
            }

            override fun onInstalled(fileName: String, appName: String) {

            }
        })
    }

    private fun refreshData(source: List<BaseItem>, adapter: RecyclerView.Adapter<*>,customStyle: Boolean) {
        // Walks the whole list; only BaseItemWrapper entries that wrap a TTNativeExpressAd are
        // rebound, each with its own index i.
        source.forEachIndexed { i, baseItem ->
            if (baseItem is BaseItemWrapper){
                if (baseItem.data is TTNativeExpressAd){
                    bindCsjDislike(baseItem.data as TTNativeExpressAd,customStyle,adapter,i,source)
                }
            }
        }
    }

}
