/*
 * Builds bottom-anchored share dialogs and handles their button clicks. showShareDialog inflates
 * the share layout, attaches one ShareClickListener to all four platform buttons, then shows the
 * view through showViewDialog, which also wires the close button. Listeners reach the dialog
 * through a shared reference that is filled only after the dialog is shown. Every listener uses
 * lastClickTime as one common 5-second click throttle. A private validator rotates between two
 * feed-ad code ids when pulling one TTFeedAd from an AdStore.
 */
package com.melnerex.desktop.ad

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.sharesdk.framework.PlatformActionListener
import com.abase.view.weight.MyDialog
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melnerex.desktop.R
import com.melnerex.desktop.module.channel.news.list.detail.NewsDetailControl
import com.melnerex.desktop.utils.DialogCallback
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.toast
import kotlin.jvm.internal.Ref

object ShareDialogs {

    /**
     * Shared by every ShareClickListener, so a click in any share dialog blocks clicks in all of
     * them for 5 seconds.
     */
    var lastClickTime = 0L

    /**
     * 展示视图对话框
     */
    fun showViewDialog(activity: Context, view: View): MyDialog {
        val dialog = MyDialog(activity, R.style.transparent_dialog)
        dialog.setView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Window attributes are changed after show(), so the window exists here. The dialog spans
        // the full width and sits at the bottom.
        dialog.window!!.apply {
            val attr = attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = attr
        }
        // 设置关闭按钮监听
        view.findViewById<View>(R.id.close).setOnClickListener(CancelOnClick(dialog))
        return dialog
    }

    private class CancelOnClick(private val dialog: MyDialog): View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.cancel()
        }
    }

    /**
     * 分享弹窗
     */
    fun showShareDialog(context: Activity,
                        titleStr: String,
                        content: String,
                        urlStr: String,
                        image: String,
                        listener: PlatformActionListener,
                        listener1: DialogCallback
    ): MyDialog {
        // 加载视图
        val dialogRef = Ref.ObjectRef<MyDialog?>()
        // Listeners are created before the dialog exists, so they hold this reference and read the
        // dialog only when clicked. It is set once showViewDialog returns.
        dialogRef.element = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)

        // 微信按钮
        val wx: View = view.findViewById(R.id.shareto_wx)
        // 朋友圈按钮
        val pyq: View = view.findViewById(R.id.shareto_pyq)
        // QQ按钮
        val qq: View = view.findViewById(R.id.shareto_qq)
        // 空间按钮
        val qqkj: View = view.findViewById(R.id.shareto_qqkj)
        // 绑定监听
        val shareClickListener = ShareClickListener(dialogRef,context, titleStr, content, urlStr, image, listener, listener1)
        wx.setOnClickListener(shareClickListener)
        pyq.setOnClickListener(shareClickListener)
        qq.setOnClickListener(shareClickListener)
        qqkj.setOnClickListener(shareClickListener)
        dialogRef.element = showViewDialog(context, view)
        return dialogRef.element!!
    }

    private val adValidator by lazy { RotatingAdValidator() }

    private class RotatingAdValidator: Validator {

        private var codeIds = arrayOf(R.string.csj_news_detail_list_1_codeid, R.string.csj_news_list_1_codeid)
        /**
         * Backed by NoNullSp under the key dialog_ad_id_index, with the computed value as default.
         * nextCodeIdIndex resets anything outside 0 until codeIds.size to 0.
         */
        var index by NoNullSp({ "dialog_ad_id_index" }, Int::class.javaObjectType, (Math.random() * codeIds.size - 1).toInt())
        /**
         * Returns the current index and stores the next one. With two ids, index 1 returns 1 and
         * stores 2, and the following call resets 2 to 0 and returns 0.
         */
        private fun nextCodeIdIndex(): Int {
            if (index < 0 || index >= codeIds.size) {
                index = 0
            }
            return index.also {
                index ++
            }
        }

        override fun validate(store: AdStore): List<Any> {
            // Asks for one ad under the next code id. The loop runs codeIds.size + 1 = 3 times and
            // retries with the following id only while the list is still empty, so at most 4
            // lookups happen and each one advances the rotation.
            var adList = store.get(TTFeedAd::class.java, getString(codeIds[nextCodeIdIndex()]), 1)
            for (i in (codeIds.toList() + 1)) {
                if (adList.isEmpty()) {
                    adList = store.get(TTFeedAd::class.java, getString(codeIds[nextCodeIdIndex()]), 1)
                }
            }
            return adList
        }

    }

    class ShareClickListener(private val dialog: Ref.ObjectRef<MyDialog?>,
                             private val activity: Activity,
                             private val titleStr: String,
                             private val content: String,
                             private val urlStr: String,
                             private val image: String,
                             private val listener: PlatformActionListener,
                             private val listener1: DialogCallback
    ) : View.OnClickListener {

        // 5秒内忽略重复点击
        override fun onClick(v: View?) {
            // Example: a click at 1000 ms is handled, one at 4000 ms is dropped (3000 < 5000), and
            // one at 6000 ms is handled. The time is recorded before the branch, so a click
            // refused by isShareReady or with an unknown id still starts a new window.
            if (System.currentTimeMillis() - lastClickTime < 5000L) {
                return
            } else {
                lastClickTime = System.currentTimeMillis()
            }
            // Each branch checks isShareReady and cancels the dialog before sharing. Both WeChat
            // targets use the same helper with 0 or 1. QQ and QZone pass an empty string and null
            // with only the platform listener, so listener1 is not used there.
            when (v?.id) {
                R.id.shareto_wx -> {
                    if (NewsDetailControl.isShareReady()) {
                        toast("正在分享...")
                        dialog.element?.cancel()
                        ShareUtils.shareWithAssistantOrWeChat(activity, 0, titleStr, content, urlStr, image, listener, listener1) //微信
                    } else {
                        toast("您分享过于频繁，请稍后再试")
                    }
                }
                R.id.shareto_pyq -> {
                    if (NewsDetailControl.isShareReady()) {
                        toast("正在分享...")
                        dialog.element?.cancel()
                        ShareUtils.shareWithAssistantOrWeChat(activity, 1, titleStr, content, urlStr, image, listener, listener1)
                    } else {
                        toast("您分享过于频繁，请稍后再试")
                    }
                }
                R.id.shareto_qq -> {
                    if (NewsDetailControl.isShareReady()) {
                        toast("正在分享...")
                        dialog.element?.cancel()
                        ShareUtils.shareToQq(titleStr, content, urlStr, image, "", null, listener)
                    } else {
                        toast("您分享过于频繁，请稍后再试")
                    }
                }
                R.id.shareto_qqkj -> {
                    if (NewsDetailControl.isShareReady()) {
                        toast("正在分享...")
                        dialog.element?.cancel()
                        ShareUtils.shareToQZone(titleStr, content, urlStr, image, "", null, listener)
                    } else {
                        toast("您分享过于频繁，请稍后再试")
                    }
                }
            }
        }

    }

}
