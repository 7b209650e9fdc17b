/*
 * Shows a TTNativeExpressAd as a RecyclerView row and lets the user dismiss it. The adapter calls
 * layout to pick the row layout, then bindData attaches the handlers and starts rendering; once
 * the SDK reports success, the ad's view is moved into the row's container. Dislike handling
 * captures the adapter, the row position and the source list. It removes the chosen ad and later
 * calls refreshData to rebind every remaining express ad with its current index. Download-type ads
 * also get a download listener.
 */
package com.melnerex.universal.business.item

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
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

import android.annotation.SuppressLint

class ExpressAdItem: BaseItem {

    /**
     * Data that is not an express ad gets the spacer layout, which matches the early return in
     * bindData.
     */
    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        return if (data is TTNativeExpressAd) {
            R.layout.item_express_ad
        } else {
            LayoutId.LAYOUT_SPACE
        }
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        if (data !is TTNativeExpressAd) {
            return
        }
        bindData(data, adapter, position, source)
        // The listener is set before render() so that the render callbacks reach this holder.
        data.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // Clearing the container first keeps a single ad view in a recycled row that is
                // bound again.
                holder.getView<FrameLayout>(R.id.fl_container)?.removeAllViews()
                (data.expressAdView?.parent as? ViewGroup)?.removeView(data.expressAdView)
                // The ad view was detached from any previous parent just above, because Android
                // throws when adding a view that already has a parent.
                holder.getView<FrameLayout>(R.id.fl_container)?.addView(data.expressAdView)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
            }
        })
        // The view is inserted only in onRenderSuccess; on a failed render nothing is added, and
        // the container keeps what it held.
        data.render()
    }

    private fun bindData(
        ad: TTNativeExpressAd,
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        source: List<BaseItem>
    ) {
        // This is fixed to true, so calls from here always take the custom-dialog path in
        // bindDislike.
        val customStyle = true
        bindDislike(ad, customStyle, adapter, position, source)
        // download-type ad
        if (ad.interactionType == 4) {
            bindDownloadListener(ad)
        }
    }

    /**
     * @param customStyle 是否自定义 dislike 弹窗
     */
    private fun bindDislike(
        ad: TTNativeExpressAd,
        customStyle: Boolean,
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        source: List<BaseItem>
    ) {
        if (customStyle) {
            // 使用自定义样式
            val words = ad.dislikeInfo.filterWords
            // Without filter words no dialog is built, and the ad gets no dislike handling from
            // this method.
            if (words == null || words.isEmpty()) {
                return
            }
            // The dialog is tied to the current top activity, and the !! throws if the stack is
            // empty.
            val dislikeDialog =
                DislikeDialog(ActivityStackManager.getTopActivity()!!, words)
            dislikeDialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                override fun onItemClick(filterWord: FilterWord?) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (adapter is CommonAdapter) {
                        // The position was captured when this dialog was bound, so after list
                        // changes it may point at a different item.
                        val item = source[position]
                        // If that slot no longer holds a wrapped express ad, nothing is removed;
                        // the user is asked to refresh, and bindings are renewed after 800 ms.
                        if (item !is BaseItemWrapper || item.data !is TTNativeExpressAd) {
                            toast("如果不喜欢，试试刷新呢")
                            this@ExpressAdItem.postDelayed(800L) {
                                refreshData(source, adapter, customStyle)
                            }
                            return
                        }
                        // Removal and notification use the same captured position; for example,
                        // position 5 removes that item and animates row 5 out.
                        adapter.remove(item)
                        adapter.notifyItemRemoved(position)
                        // Rebinding after the delay gives each remaining express ad a dialog built
                        // with its index at that time, so a later dislike uses current positions.
                        this@ExpressAdItem.postDelayed(800L) {
                            refreshData(source, adapter, customStyle)
                        }
                    }
                }
            })
            ad.setDislikeDialog(dislikeDialog)
        } else {
            // bindData always passes true, so this branch runs only when refreshData is called
            // with false.
            ad.setDislikeCallback(ActivityStackManager.getTopActivity(), object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {

                }

                override fun onSelected(position: Int, value: String) {
                    if (adapter is CommonAdapter) {
                        adapter.remove(source[position])
                        refreshData(source, adapter, customStyle)
                        adapter.notifyItemRemoved(position)
                    }
                }

                override fun onCancel() {
                }

                override fun onRefuse() {

                }
            })
        }
    }

    /**
     * 绑定下载使用的监听
     */
    private fun bindDownloadListener(ad: TTNativeExpressAd) {
        ad.setDownloadListener(object : TTAppDownloadListener {
            // Set to true on the first progress callback, it stays true for this listener's life;
            // no other callback reads or resets it.
            private var mHasShowDownloadActive = false
            override fun onIdle() {}
            @SuppressLint("SetTextI18n")
            override fun onDownloadActive(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {

            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {

            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
            }

            override fun onInstalled(fileName: String, appName: String) {
            }
        })
    }

    /**
     * Skips every entry that is not a BaseItemWrapper holding an express ad and rebinds dislike on
     * each match, using its loop index as the position. An empty list does nothing.
     */
    fun refreshData(list: List<BaseItem>, adapter: RecyclerView.Adapter<*>, customStyle: Boolean) {
        for (i in list.indices) {
            val item = list[i]
            if (item !is BaseItemWrapper) {
                continue
            }
            val ad = item.data
            if (ad !is TTNativeExpressAd) {
                continue
            }
            bindDislike(ad, customStyle, adapter, i, list)
        }
    }
}
