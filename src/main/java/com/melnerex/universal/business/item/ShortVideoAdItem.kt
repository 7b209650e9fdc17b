/*
 * Shows an express video ad in the short-video list. `layout` chooses the ad layout only for a
 * `TTNativeExpressAd` and a spacer layout for anything else. `bindData` attaches a video listener
 * and an interaction listener and then calls `render()`. The rendered ad view goes into the
 * holder's `video_layout` frame only when `onRenderSuccess` fires, so until then the frame keeps
 * whatever it held before.
 */
package com.melnerex.universal.business.item

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melnerex.universal.R
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.recyclerview.item.base.LayoutId

class ShortVideoAdItem : BaseItem {
    override fun layout(viewType: Int, data: Any?, dataSource: List<BaseItem>): Int {
        // Any other data, including null, maps to `LayoutId.LAYOUT_SPACE`; `bindData` matches this
        // by doing nothing for non-ad data.
        return if (data is TTNativeExpressAd) {
            R.layout.item_short_video_ad
        } else {
            LayoutId.LAYOUT_SPACE
        }
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        dataSource: List<BaseItem>,
        payloads: List<Any>
    ) {
        if (data == null) {
            return
        }

        if (data is TTNativeExpressAd) {
            // All video callbacks are empty, so load, playback, progress, error and retry events
            // have no effect on the item.
            data.setVideoAdListener(object : TTNativeExpressAd.ExpressVideoAdListener {
                /**
                 * 视频加载完成
                 */
                override fun onVideoLoad() {
                }

                /**
                 * 视频播放完成
                 */
                override fun onVideoAdComplete() {
                }

                /**
                 * 视频开始播放
                 */
                override fun onVideoAdStartPlay() {
                }

                /**
                 * 视频播放暂停
                 */
                override fun onVideoAdPaused() {
                }

                /**
                 * 视频播放继续
                 */
                override fun onVideoAdContinuePlay() {
                }

                /**
                 * 视频加载失败
                 * @param errorCode
                 * @param extraCode
                 */
                override fun onVideoError(errorCode: Int, extraCode: Int) {
                }

                /**
                 * 播放进度更新
                 * @param current
                 * @param duration
                 */
                override fun onProgressUpdate(current: Long, duration: Long) {
                }

                /**
                 * 重试
                 */
                override fun onClickRetry() {
                }
            })

            data.setCanInterruptVideoPlay(true)

            // Both listeners are set before the `render()` call at the end, because rendering
            // reports its outcome through `onRenderSuccess` or `onRenderFail` on this listener.
            data.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View, type: Int) {
                }

                override fun onAdShow(view: View, type: Int) {
                }

                // A failed render leaves `video_layout` exactly as it was.
                override fun onRenderFail(view: View, msg: String, code: Int) {
                }

                // The frame is cleared first so that a recycled holder never stacks an old ad view
                // under the new one.
                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    val videoLayout = holder.getView<FrameLayout>(R.id.video_layout)
                    videoLayout?.removeAllViews()

                    // An Android view can have only one parent, so the express view is detached
                    // from any earlier parent before being added; `addView` would otherwise throw
                    // `IllegalStateException`.
                    val adView = data.expressAdView
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    holder.getView<FrameLayout>(R.id.video_layout)
                        ?.addView(adView)
                }

            })

            data.render()
        }
    }
}
