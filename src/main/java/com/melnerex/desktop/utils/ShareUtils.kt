/*
 * Drives invitation sharing from a single shared object: it fetches the invitation data for a
 * share mode, picks the entry whose location matches that mode, and shows a bottom sheet whose
 * channel buttons depend on that entry's template and channel list. Buttons either share directly
 * through ShareSDK to WeChat, Moments, QQ or QZone, hand the share to a RePlugin assistant plugin,
 * or copy the text to the clipboard and open the target app. Results come back through two
 * listener singletons and a broadcast receiver. These clear the in-progress flag and, based on the
 * stored shareMode and wechatShare state, report the share and show a detail dialog, after 12
 * seconds for WeChat paths and at once for the others. All of this state is process-wide, so a
 * second share started before the first one's callback overwrites shareMode, wechatShare and the
 * dialog fields.
 */
package com.melnerex.desktop.utils

import android.annotation.SuppressLint
import android.app.ActionBar
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.qihoo360.replugin.RePlugin
import com.melnerex.apiclient.apis.adcamp.enums.InvitationShareTemplate
import com.melnerex.apiclient.apis.adcamp.models.InvitationShareDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.runOnUiThread
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.abase.util.AbViewUtil
import com.melnerex.universal.utils.BitmapUtils
import com.melnerex.universal.widget.LoadWeb

/**
 * Being an object, every field below is shared by all callers and by the nested listener classes,
 * which read and write shareInProgress, shareMode and wechatShare directly.
 */
object ShareUtils {

    /**
     * Guards the direct-share buttons against repeated taps: set just before a share starts and
     * cleared by either listener or by a failed Glide image load.
     */
    private var shareInProgress = false

    /**
     * The entry chosen by the last loadInvitationShare call, or null when no entry's shareLocation
     * matched the requested mode.
     */
    var currentShareData: InvitationShareDTO? = null

    /**
     * Assigned only in buildShareDialog; the click handlers and close button cancel it, so they
     * must not run before a dialog has been built, or lateinit access throws.
     */
    private lateinit var shareDialog: AlertDialog

    /**
     * Assigned only in showCopyDialog, and replaced each time that method runs.
     */
    private lateinit var copyDialog: AlertDialog

    /**
     * Both action strings are prefixed with the app's package name, so for a package "a.b" this is
     * "a.b.share.success"; the plugin's broadcast must use exactly these strings to be matched by
     * the receiver filter.
     */
    private val shareSuccessAction = "${ActivityStackManager.applicationContext.packageName}.share.success"

    private val shareErrorAction = "${ActivityStackManager.applicationContext.packageName}.share.error"

    /**
     * At most one receiver is kept; registerShareReceiver drops the previous one before storing a
     * new one, and it is nulled once a broadcast has been handled.
     */
    private var shareReceiver: BroadcastReceiver? = null

    /**
     * Both listeners are single shared instances, so every share reports through the same objects
     * and the same global flags.
     */
    private val shareListener = ShareResultListener()

    private val assistantListener = AssistantShareListener()

    /**
     * True for WeChat friend or Moments shares; the listeners use it to decide whether reporting
     * waits 12 seconds or happens immediately.
     */
    private var wechatShare = false

    /**
     * Only the value 2 is treated specially by the reporting code; any other value takes the
     * invitation-URL path.
     */
    private var shareMode: Int = 0

    /**
     * Nullable, unlike the other dialogs, because the QR dialog exists only after the QZone button
     * has been tapped in QR mode; it is cancelled before being replaced.
     */
    private var qrCodeDialog: AlertDialog? = null

    // ---------- SDK 封装 ----------

    fun sharePlatformByName(name: String, listener: PlatformActionListener) {
        // The listener is attached to the platform before the following call, so any callbacks
        // that call produces reach it.
        val platform = ShareSDK.getPlatform(name)
        platform.setPlatformActionListener(listener)
        platform.k()
    }

    fun shareToQq(title: String, content: String, url: String, icon: String, img: String, bitmap: Bitmap?, listener: PlatformActionListener?) {
        // QQ and QZone both go through shareQzoneParams, so they build identical parameters and
        // differ only in the platform object.
        val platform = ShareSDK.getPlatform(QQ.NAME)
        shareQzoneParams(platform, title, content, url, icon, img, bitmap, listener)
    }

    fun shareToQZone(title: String, content: String, url: String, icon: String, img: String, bitmap: Bitmap?, listener: PlatformActionListener?) {
        val platform = ShareSDK.getPlatform(QZone.NAME)
        shareQzoneParams(platform, title, content, url, icon, img, bitmap, listener)
    }

    fun shareToWeChat(title: String, content: String, url: String, icon: String, img: String, bitmap: Bitmap?, listener: PlatformActionListener?) {
        // WeChat friend and Moments share one parameter builder, which, unlike the QQ builder,
        // skips the app-name and second URL fields.
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        shareWeChatParams(platform, title, content, url, icon, img, bitmap, listener)
    }

    fun shareToWeChatMoments(title: String, content: String, url: String, icon: String, img: String, bitmap: Bitmap?, listener: PlatformActionListener?) {
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        shareWeChatParams(platform, title, content, url, icon, img, bitmap, listener)
    }

    fun shareWithAssistantOrWeChat(
        context: Context, flag: Int, title: String, content: String, url: String, img: String,
        listener: PlatformActionListener, sharingAssistantListener: DialogCallback
    ) {
        // The assistant path wins whenever the global setting enables it, regardless of flag. In
        // that case flag is only forwarded to the plugin, and the plain listener is not used.
        val appGlobalSetting = UserManager.getAppGlobalSetting()
        if (appGlobalSetting != null && appGlobalSetting.appSetting.isUseSharingAssistant) {
            startShareAssistant(context, flag, title, url, content, img, sharingAssistantListener)
        } else if (flag == 0) {
            val platform = ShareSDK.getPlatform(Wechat.NAME)
            shareWeChatSimple(platform, title, content, url, img, listener)
        } else {
            val platform = ShareSDK.getPlatform(WechatMoments.NAME)
            shareWeChatSimple(platform, title, content, url, img, listener)
        }
    }

    fun loadInvitationShare(shareMode: Int) {
        // Stored before the asynchronous fetch, because the listeners and scheduleRefresh read
        // shareMode later to choose what to report.
        this.shareMode = shareMode
        UserManager.fetchInvitationBaseInfo { info ->
            val list = info.invitationShare as ArrayList<InvitationShareDTO>
            currentShareData = findShareByLocation(list, shareMode)
            val qrCodeUrl = info.qRCodeUrl!!
            // If no entry matches shareMode, findShareByLocation returns null and no dialog is
            // shown.
            when (currentShareData?.shareTemplate) {
                InvitationShareTemplate.LinkThumbnails -> showShareDialog(currentShareData!!, qrCodeUrl, info.remark!!)
                InvitationShareTemplate.FontLink -> showShareDialogReversed(currentShareData!!, qrCodeUrl, info.remark!!)
                InvitationShareTemplate.ImageQRcode -> prepareShareRequest(currentShareData!!, qrCodeUrl)
                else -> Unit
            }
        }
    }

    // ---------- 内部辅助 ----------

    private fun shareQzoneParams(platform: Platform, title: String, content: String, url: String, icon: String, img: String, bitmap: Bitmap?, listener: PlatformActionListener?) {
        // A fresh parameter set is built for each call, so nothing carries over between shares.
        val params = Platform.ShareParams()
        // With no image path and no bitmap the share is built as a link card and ends with a(4);
        // otherwise it is an image share ending with a(2).
        if (img.isEmpty() && bitmap == null) {
            params.d(title); params.a(content); params.h(url)
            params.e(url); params.g(getString(R.string.app_name))
            // The icon is set only when non-empty, so an empty icon string leaves that field at
            // its default.
            if (icon.isNotEmpty()) params.c(icon)
            params.a(4)
        } else {
            if (bitmap == null) {
                if (img.contains("http://")) params.c(img) else params.b(img)
            } else {
                params.a(bitmap)
            }
            params.a(2)
        }
        // A null listener leaves whatever listener the platform object already had in place.
        listener?.let { platform.setPlatformActionListener(it) }
        platform.share(params)
    }

    private fun shareWeChatParams(platform: Platform, title: String, content: String, url: String, icon: String, img: String, bitmap: Bitmap?, listener: PlatformActionListener?) {
        val params = Platform.ShareParams()
        if (img.isEmpty() && bitmap == null) {
            // Same decision as the QQ builder: empty img and null bitmap give the link form,
            // anything else gives the image form, and a supplied bitmap takes precedence over img.
            params.d(title); params.a(content); params.f(url)
            if (icon.isNotEmpty()) params.c(icon)
            params.a(4)
        } else {
            if (bitmap == null) {
                if (img.contains("http://")) params.c(img) else params.b(img)
            } else {
                params.a(bitmap)
            }
            params.a(2)
        }
        listener?.let { platform.setPlatformActionListener(it) }
        platform.share(params)
    }

    private fun shareWeChatSimple(platform: Platform, title: String, content: String, url: String, img: String, listener: PlatformActionListener?) {
        val params = Platform.ShareParams()
        params.d(title); params.a(content + url); params.f(url)
        params.a(4); params.c(img)
        listener?.let { platform.setPlatformActionListener(it) }
        platform.share(params)
    }

    private fun openWeChat() {
        // Checks for the package before launching, so a missing app ends in a toast instead of an
        // activity-not-found failure.
        if (AppUtils.isPackageInstalled(ActivityStackManager.applicationContext, "com.tencent.mm")) {
            val intent = Intent()
            // Targets WeChat's launcher activity by explicit component. NEW_TASK is added because
            // the launch may come from the application context rather than an activity.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            ActivityStackManager.startActivity(intent)
        } else {
            toast("请安装微信")
        }
    }

    private fun openQq() {
        if (AppUtils.isPackageInstalled(ActivityStackManager.applicationContext, "com.tencent.mobileqq")) {
            // The forced non-null is reached only after the installed check has passed.
            val intent = ActivityStackManager.applicationContext.packageManager
                .getLaunchIntentForPackage("com.tencent.mobileqq")!!
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityStackManager.startActivity(intent)
        } else {
            toast("请安装QQ")
        }
    }

    private fun startShareAssistant(context: Context, flag: Int, title: String, url: String, content: String, imgUrl: String, listener: DialogCallback) {
        // If the "share_assistant" plugin is not installed, nothing is launched and no receiver is
        // registered. The listener's onCancel then reports the failure.
        if (RePlugin.isPluginInstalled("share_assistant")) {
            // The action is set to the app's package name, and the plugin reads the extras under
            // these exact keys.
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = ActivityStackManager.applicationContext.packageName
            intent.putExtra("flag", flag)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // The content extra carries content followed by the URL, with no separator, while the
            // URL is also sent on its own.
            intent.putExtra("content", content + url)
            intent.putExtra("imgurl", imgUrl)
            RePlugin.startActivity(context, intent, "share_assistant", "com.tencent.xz.view.ShareActivity")
            // The receiver is registered after the plugin activity is started, so a result
            // broadcast sent before registration finishes would not be received.
            registerShareReceiver(context, listener)
        } else {
            listener.onCancel()
        }
    }

    private fun registerShareReceiver(context: Context, listener: DialogCallback) {
        try {
            // Unregisters any earlier receiver first, so only one registration exists at a time;
            // an exception from this or from registering is logged and leaves no new receiver
            // registered.
            shareReceiver?.let { context.unregisterReceiver(it) }
            shareReceiver = object : BroadcastReceiver() {
                override fun onReceive(ctx: Context, intent: Intent) {
                    when (intent.action) {
                        // Each branch reports once and then unregisters, so a receiver handles a
                        // single result; a second broadcast after that is not delivered to it.
                        shareSuccessAction -> { listener.onConfirm(); unregisterShareReceiver(ctx) }
                        shareErrorAction -> { listener.onCancel(); unregisterShareReceiver(ctx) }
                        else -> { listener.onCancel(); unregisterShareReceiver(ctx) }
                    }
                }
            }
            val filter = IntentFilter().apply {
                addAction(shareSuccessAction)
                addAction(shareErrorAction)
            }
            // Registered as not exported, so the filter accepts these actions only from senders
            // within this app's process or UID.
            ContextCompat.registerReceiver(context, shareReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            loge(e)
        }
    }

    private fun unregisterShareReceiver(context: Context) {
        // Clears the field only after unregistering, so a later call finds null and does nothing.
        shareReceiver?.let { context.unregisterReceiver(it); shareReceiver = null }
    }

    // ---------- 分享Dialog ----------

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    private fun buildShareDialog(
        dto: InvitationShareDTO,
        qrCodeUrl: String,
        remark: String,
        wxfClick: View.OnClickListener,
        pyqfClick: View.OnClickListener,
        qqfClick: View.OnClickListener,
        qqkjClick: View.OnClickListener
    ) {
        // Needs a live top activity; the forced non-null throws when none is on the stack. The
        // dialog is attached to that activity while the view is inflated from the application
        // context.
        shareDialog = AlertDialog.Builder(ActivityStackManager.topActivity!!, com.melnerex.desktop.R.style.dialog).create()
        val view = LayoutInflater.from(ActivityStackManager.applicationContext)
            .inflate(com.melnerex.desktop.R.layout.dialog_share_new, null)
        shareDialog.setView(view)

        // Removes the decor padding and anchors the window at the bottom at full width, so the
        // sheet spans the screen edge to edge.
        shareDialog.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
            window.attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(com.melnerex.desktop.R.style.AnimDefault)
        }

        // Each recognised channel name makes its button visible and wires its click. Unknown names
        // are ignored, and a repeated name only re-applies the same listener.
        dto.shareMultipleChannel.forEach { channel ->
            when (channel) {
                "WeChatFriendCircle" -> {
                    view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_pyqf).visibility = View.VISIBLE
                    view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_pyqf).setOnClickListener(pyqfClick)
                }
                "WeChatFriend" -> {
                    view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_wxf).visibility = View.VISIBLE
                    view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_wxf).setOnClickListener(wxfClick)
                }
                "QQFriend" -> {
                    view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_qqf).visibility = View.VISIBLE
                    view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_qqf).setOnClickListener(qqfClick)
                }
                "QQSpace" -> {
                    view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_qqkjf).visibility = View.VISIBLE
                    // When the entry's shareLocation is 1, the QZone button is relabelled with a
                    // QR icon and text and opens the QR dialog instead of calling qqkjClick.
                    if (dto.shareLocation == 1) {
                        Glide.with(view.findViewById<ImageView>(com.melnerex.desktop.R.id.iv_qqkj))
                            .load(com.melnerex.desktop.R.drawable.qrcode)
                            .into(view.findViewById<ImageView>(com.melnerex.desktop.R.id.iv_qqkj))
                        view.findViewById<TextView>(com.melnerex.desktop.R.id.tv_qqkj).text = "二维码分享"
                        view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_qqkjf).setOnClickListener(View.OnClickListener {
                            wechatShare = false
                            // Both the share sheet and any earlier QR dialog are cancelled before
                            // a new QR dialog is created, so only one QR dialog is showing.
                            shareDialog.cancel(); qrCodeDialog?.cancel()
                            runOnUiThread {
                                qrCodeDialog = AlertDialog.Builder(ActivityStackManager.topActivity!!, com.melnerex.desktop.R.style.dialog).create()
                                val qrView = LayoutInflater.from(ActivityStackManager.applicationContext)
                                    .inflate(com.melnerex.desktop.R.layout.dialog_qr_new, null)
                                qrView.findViewById<LoadWeb>(com.melnerex.desktop.R.id.web_view).mWebView.setHorizontalScrollBarEnabled(false)
                                qrView.findViewById<LoadWeb>(com.melnerex.desktop.R.id.web_view).mWebView.setVerticalScrollBarEnabled(false)
                                // The touch listener returns true only for ACTION_MOVE, so drags
                                // are consumed and the web view cannot scroll, while taps still
                                // reach it.
                                qrView.findViewById<LoadWeb>(com.melnerex.desktop.R.id.web_view).mWebView.setOnTouchListener { _, event ->
                                    event.action == MotionEvent.ACTION_MOVE
                                }
                                // If remark contains "img" it is wrapped by
                                // AppUtils.wrapBasicHtml; otherwise a viewport meta tag fixing
                                // scale at 0.8 to 1.0 and disabling zoom is prepended to the raw
                                // remark.
                                if (remark.contains("img")) {
                                    qrView.findViewById<LoadWeb>(com.melnerex.desktop.R.id.web_view).mWebView.loadData(
                                        AppUtils.wrapBasicHtml(remark), "text/html; charset=UTF-8", null
                                    )
                                } else {
                                    qrView.findViewById<LoadWeb>(com.melnerex.desktop.R.id.web_view).mWebView.loadData(
                                        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=0.8, minimum-scale=0.8, " +
                                        "maximum-scale=1.0, user-scalable=no\"/>$remark",
                                        "text/html; charset=UTF-8", null
                                    )
                                }
                                // A failure to render the QR bitmap is logged and the dialog is
                                // still shown, just without the code image.
                                try {
                                    qrView.findViewById<ImageView>(com.melnerex.desktop.R.id.img_qr)
                                        .setImageBitmap(BitmapUtils.create2DCode(qrCodeUrl))
                                } catch (e: Exception) {
                                    loge(e)
                                }
                                qrCodeDialog?.setView(qrView)
                                // Places the dialog 420 pixels below the top edge rather than
                                // centred.
                                qrCodeDialog?.window!!.let { window ->
                                    window.setGravity(Gravity.TOP)
                                    window.attributes.x = 0
                                    window.attributes.y = 420
                                }
                                qrCodeDialog?.show()
                                // The width is set after show(), so the 330 dp width applies to
                                // the window as shown.
                                qrCodeDialog?.window!!.setLayout(
                                    AbViewUtil.dip2px(ActivityStackManager.topActivity, 330f).toInt(),
                                    ActionBar.LayoutParams.WRAP_CONTENT
                                )
                            }
                        })
                    } else {
                        view.findViewById<FrameLayout>(com.melnerex.desktop.R.id.shareto_qqkjf).setOnClickListener(qqkjClick)
                    }
                }
                else -> Unit
            }
        }

        // The close button only cancels the sheet and leaves shareInProgress unchanged.
        view.findViewById<TextView>(com.melnerex.desktop.R.id.close).setOnClickListener { shareDialog.cancel() }
        shareDialog.show()
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun showShareDialog(dto: InvitationShareDTO, qrCodeUrl: String, remark: String) {
        buildShareDialog(
            dto, qrCodeUrl, remark,
            wxfClick = View.OnClickListener {
                // wechatShare is set before the dialog closes, so whichever listener fires later
                // applies the 12-second delay for this share.
                wechatShare = true
                shareDialog.cancel()
                toast("正在分享...")
                // The sheet is closed and the toast shown even when a share is already running;
                // only the share itself is skipped.
                if (shareInProgress) return@OnClickListener
                shareInProgress = true
                val linkUrl = dto.linkUrl
                if (linkUrl != null && (linkUrl.endsWith(".jpg") || linkUrl.endsWith(".png"))) {
                    Glide.with(ActivityStackManager.applicationContext)
                        .asBitmap().load(linkUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                // On success the flag stays set until shareListener reports; only
                                // a failed load clears it here.
                                shareToWeChat(dto.title!!, dto.content!!, dto.linkUrl!!, dto.shareImg1!!, "", bitmap, shareListener)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                shareInProgress = false
                            }
                        })
                } else {
                    // Flag 0 selects WeChat friends on the fallback path and is passed to the
                    // plugin on the assistant path.
                    shareWithAssistantOrWeChat(
                        ActivityStackManager.applicationContext, 0,
                        dto.title!!, dto.content!!, dto.linkUrl!!, dto.shareImg1!!, shareListener, assistantListener
                    )
                }
            },
            pyqfClick = View.OnClickListener {
                wechatShare = true
                shareDialog.cancel()
                toast("正在分享...")
                if (shareInProgress) return@OnClickListener
                shareInProgress = true
                val linkUrl = dto.linkUrl
                if (linkUrl != null && (linkUrl.endsWith(".jpg") || linkUrl.endsWith(".png"))) {
                    Glide.with(ActivityStackManager.applicationContext)
                        .asBitmap().load(linkUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                shareToWeChatMoments(dto.title!!, dto.content!!, dto.linkUrl!!, dto.shareImg1!!, "", bitmap, shareListener)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                shareInProgress = false
                            }
                        })
                } else {
                    // Flag 1 makes the non-assistant fallback share to Moments.
                    shareWithAssistantOrWeChat(
                        ActivityStackManager.applicationContext, 1,
                        dto.title!!, dto.content!!, dto.linkUrl!!, dto.shareImg1!!, shareListener, assistantListener
                    )
                }
            },
            qqfClick = View.OnClickListener {
                // QQ shares always go through the SDK with no image path and no bitmap, so
                // shareQzoneParams builds the link form.
                wechatShare = false
                shareDialog.cancel()
                toast("正在分享...")
                if (shareInProgress) return@OnClickListener
                shareInProgress = true
                shareToQq(dto.title!!, dto.content!!, dto.linkUrl!!, dto.shareImg1!!, "", null, shareListener)
            },
            qqkjClick = View.OnClickListener {
                wechatShare = false
                shareDialog.cancel()
                toast("正在分享...")
                if (shareInProgress) return@OnClickListener
                shareInProgress = true
                // Because img is empty and bitmap is null, QZone also gets the link form with
                // shareImg1 as its icon.
                shareToQZone(dto.title!!, dto.content!!, dto.linkUrl!!, dto.shareImg1!!, "", null, shareListener)
            }
        )
    }

    /**
     * Used for the FontLink template: every button leads to the copy dialog instead of sharing
     * directly.
     */
    private fun showShareDialogReversed(dto: InvitationShareDTO, qrCodeUrl: String, remark: String) {
        buildShareDialog(
            dto, qrCodeUrl, remark,
            wxfClick = View.OnClickListener {
                shareDialog.cancel()
                showCopyDialog(dto, "wx")
            },
            pyqfClick = View.OnClickListener {
                shareDialog.cancel()
                showCopyDialog(dto, "pyq")
            },
            qqfClick = View.OnClickListener {
                shareDialog.cancel()
                showCopyDialog(dto, "qq")
            },
            qqkjClick = View.OnClickListener {
                // Unlike the other three buttons, this one leaves the share sheet open under the
                // copy dialog.
                showCopyDialog(dto, "qq_zone")
            }
        )
    }

    private fun showCopyDialog(dto: InvitationShareDTO, copyType: String) {
        // A new copy dialog is built on each call and replaces the stored one, which the button
        // handler then cancels.
        copyDialog = AlertDialog.Builder(ActivityStackManager.topActivity!!, com.melnerex.desktop.R.style.transparent_dialog).create()
        val view = LayoutInflater.from(ActivityStackManager.applicationContext)
            .inflate(com.melnerex.desktop.R.layout.dialog_share2, null)
        copyDialog.setCanceledOnTouchOutside(true)
        copyDialog.setView(view)
        view.findViewById<Button>(com.melnerex.desktop.R.id.btn).setOnClickListener(object : View.OnClickListener {
            // The Debounce annotation is applied to this click handler, and shareInProgress is not
            // used on this path.
            @Debounce
            override fun onClick(view: View) {
                toast("正在分享...")
                copyDialog.cancel()
                val clipboard = ActivityStackManager.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, dto.content + "\n" + dto.linkUrl))
                when (copyType) {
                    "wx" -> { wechatShare = true; openWeChat(); scheduleRefresh() }
                    "pyq" -> { wechatShare = true; openWeChat(); scheduleRefresh() }
                    "qq" -> { wechatShare = false; openQq(); scheduleRefresh() }
                    "qq_zone" -> { wechatShare = false; shareToQZone("", "", "", "", "", null, shareListener) }
                }
            }
        })
        copyDialog.show()
    }

    private fun scheduleRefresh() {
        // Both branches wait 12000 ms before reporting and showing the detail dialog, while
        // todayShareInvitationUrl at the end runs immediately.
        if (shareMode == 2) {
            postDelayed(12000) {
                UserManager.reportShareTask { }
                showAdDetailDialog()
            }
        } else {
            postDelayed(12000) {
                UserManager.sharedInvitationUrl(false) { }
                // Other modes also post true on the "refresh_webView" bus channel so subscribers
                // can reload.
                LiveEventBus.get().with("refresh_webView", Boolean::class.java).post(true)
                showAdDetailDialog()
            }
        }
        UserManager.todayShareInvitationUrl()
    }

    private fun findShareByLocation(list: ArrayList<InvitationShareDTO>, location: Int): InvitationShareDTO? {
        // Returns the first match in list order, so with duplicate locations later entries are
        // never chosen; an empty list gives null.
        for (i in 0 until list.size) {
            if (list[i].shareLocation == location) return list[i]
        }
        return null
    }

    @SuppressLint("InflateParams")
    private fun showAdDetailDialog() {
        // Built fresh on each call and not stored in a field, so repeated reports stack separate
        // dialogs on the top activity.
        val dialog = AlertDialog.Builder(ActivityStackManager.topActivity!!, com.melnerex.desktop.R.style.transparent_dialog).create()
        val view = LayoutInflater.from(ActivityStackManager.applicationContext)
            .inflate(com.melnerex.desktop.R.layout.dialog_ad_share_detail, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setView(view)
        view?.findViewById<TextView>(com.melnerex.desktop.R.id.tv_cancel)?.setOnClickListener { dialog.cancel() }
        dialog.show()
    }

    // The image QR code template does nothing here.
    private fun prepareShareRequest(dto: InvitationShareDTO, qrCodeUrl: String) {
    }

    // ---------- 分享回调 ----------

    class ShareResultListener : PlatformActionListener {

        /**
         * Each callback clears shareInProgress first, so the next button tap can start a new share
         * whatever the outcome.
         */
        override fun onCancel(platform: Platform?, action: Int) {
            shareInProgress = false
        }

        override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
            shareInProgress = false
            toast("分享失败！-2")
        }

        /**
         * For shareMode 2 the share task is reported, otherwise the invitation URL is marked as
         * shared and the web view refresh is posted; WeChat shares delay this by 12000 ms, while
         * QQ and QZone run it at once.
         */
        override fun onComplete(platform: Platform?, action: Int, map: HashMap<String, Any>?) {
            shareInProgress = false
            if (shareMode == 2) {
                if (wechatShare) {
                    postDelayed(12000) {
                        UserManager.reportShareTask { }
                        showAdDetailDialog()
                    }
                } else {
                    UserManager.reportShareTask { }
                    showAdDetailDialog()
                }
            } else {
                if (wechatShare) {
                    postDelayed(12000) {
                        UserManager.sharedInvitationUrl(false) { }
                        LiveEventBus.get().with("refresh_webView", Boolean::class.java).post(true)
                        showAdDetailDialog()
                    }
                } else {
                    UserManager.sharedInvitationUrl(false) { }
                    LiveEventBus.get().with("refresh_webView", Boolean::class.java).post(true)
                    showAdDetailDialog()
                }
            }
            // Runs immediately on every completion, outside the delayed blocks.
            UserManager.todayShareInvitationUrl()
        }
    }

    /**
     * Receives the plugin's result through the broadcast receiver, or onCancel directly when the
     * plugin is not installed.
     */
    class AssistantShareListener : DialogCallback {
        override fun onConfirm() {
            shareInProgress = false
            // Only mode 2 gets a delayed report and detail dialog here; other modes skip the
            // invitation-URL report and the web view refresh that ShareResultListener performs.
            if (shareMode == 2) {
                postDelayed(12000) {
                    UserManager.reportShareTask { }
                    showAdDetailDialog()
                }
            }
            UserManager.todayShareInvitationUrl()
        }

        override fun onCancel() {
            // Shows a distinct failure toast from ShareResultListener.onError, so the two failure
            // sources can be told apart.
            toast("分享失败！-1")
            shareInProgress = false
        }
    }
}
