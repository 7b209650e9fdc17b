/*
 * Runs the feedback screen. The user picks a topic with a radio group, types text against a live
 * 300-character counter, and attaches up to three images through a gallery picker whose result
 * refills selectedMedia. On send, the text length and the attachments choose one of three submit
 * paths. All three upload the selected image files through ImageUploader, pass the returned URLs
 * with topicType and the text to UserManager.addFeelBack, and finish the activity on success, with
 * loadDialog shown for the round trip. Listeners are wired only after the login check passes, and
 * leaving with unsent input goes through a confirmation dialog.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.ImageUploader
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.settings.AppSettings
import com.melnerex.desktop.mvp.contract.activity.FeedbackContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.adapter.GridImageAdapter
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.createCallbackNoParams
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.utils.RadioGroupUtils
import com.melnerex.universal.widget.GlideEngine
import com.melnerex.universal.widget.LoadDialogView
import java.io.File
import java.util.Locale

/**
 * Registered with ARouter under this path; the record button opens the list screen through ARouter
 * in the same way.
 */
@Route(path = "/view/activity/feed_back")
class FeedbackActivity : BaseMvpActivity<Any>(), FeedbackContract.View {

    private var backButton: Button? = null
    private var continueButton: Button? = null
    private var photoAdapter: GridImageAdapter? = null
    /**
     * Theme resource id used by both the picker and the preview; it stays 0 until initView assigns
     * it.
     */
    private var pictureStyle: Int = 0
    /**
     * Rebuilt from selectedMedia on every send attempt, so files from an earlier attempt never
     * carry over.
     */
    private val uploadFiles = ArrayList<File>()
    /**
     * Starts as Task and changes only through onCheckedChanged, so a send without touching the
     * radio group is filed under Task.
     */
    private var topicType = FeelBackTopicType.Task
    /**
     * Replaced by a new dialog on each showSuggestionDialog call.
     */
    private var dialog: AlertDialog? = null
    /**
     * Single list of attachments, read by the grid, the preview, the picker's max count, send and
     * back handling.
     */
    private val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Shown before each upload and cancelled by either failure callback or in onDestroy; on
     * success the activity finishes instead.
     */
    private val loadDialog = LoadDialogView()

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        // If the login check fails, the activity finishes before any view is wired, so none of the
        // listeners below exist for that instance.
        if (!UserManager.checkLoginOrRoute()) {
            finish()
            return
        }
        AppUtils.styleSplitBar(findViewById(R.id.ll_container))
        setToolbarTitle("我要反馈")
        findViewById<TextView>(R.id.tv_right_btn).text = "反馈记录"
        pictureStyle = R.style.picture_white_style

        // The activity itself is the click handler; onClick dispatches by view id.
        findViewById<TextView>(R.id.tv_right_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.communication_group).setOnClickListener(this)
        findViewById<Button>(R.id.send_suggestion).setOnClickListener(this)

        // The helper is built on the type group before the activity registers as its
        // checked-change listener; onCheckedChanged maps each button id to topicType.
        val radioGroupUtils = RadioGroupUtils(findViewById(R.id.type))
        radioGroupUtils.supportNest()
        findViewById<RadioGroup>(R.id.type).setOnCheckedChangeListener(this)

        initContentWatcher()
        initPhotoGrid()
    }

    /**
     * Sets the point drawable's bounds to its minimum width and height; onResume calls it only
     * when the unread count is above zero.
     */
    private fun resizePointDrawable() {
        val drawable = ContextCompat.getDrawable(this@FeedbackActivity, R.drawable.point)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }

    private fun initPhotoGrid() {
        val manager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.photo_gride).layoutManager = manager
        photoAdapter = GridImageAdapter(this, addPicClickListener)
        photoAdapter!!.setList(selectedMedia)
        // selectedMedia is empty on first setup, so the adapter allows 3; with two already picked
        // it would allow 1.
        photoAdapter!!.setSelectMax(3 - selectedMedia.size)
        findViewById<RecyclerView>(R.id.photo_gride).adapter = photoAdapter
        photoAdapter!!.setOnItemClickListener(object : com.luck.picture.lib.listener.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // Taps are skipped when nothing is selected; position indexes selectedMedia
                // directly, so the adapter's positions must line up with that list.
                if (selectedMedia.isNotEmpty()) {
                    val media = selectedMedia[position]
                    val mediaType = com.luck.picture.lib.config.PictureMimeType.getMimeType(media.mimeType)
                    // Only a mime type result of 1 opens the full-screen preview, starting at the
                    // tapped position; any other value does nothing.
                    when (mediaType) {
                        1 -> {
                            com.luck.picture.lib.PictureSelector
                                    .create(this@FeedbackActivity)
                                    .themeStyle(pictureStyle)
                                    .openExternalPreview(position, selectedMedia)
                        }
                    }
                }
            }
        })
    }

    private fun initContentWatcher() {
        // The counter starts at 0 of 300 before any typing.
        findViewById<TextView>(R.id.editText).text = "0"
        findViewById<TextView>(R.id.numSum).text = String.format(Locale.getDefault(), "/300")
        findViewById<EditText>(R.id.content).addTextChangedListener(object : TextWatcher {
            // Holds the latest text from onTextChanged, which Android calls before
            // afterTextChanged, so c is set by the time it is read below.
            private var c: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                c = s
            }

            // Recomputes the counter after every edit: the typed length goes in editText and the
            // limit in numSum.
            override fun afterTextChanged(s: Editable) {
                val tSum = s.length
                findViewById<TextView>(R.id.editText).text = tSum.toString()
                findViewById<TextView>(R.id.numSum).text = String.format(Locale.getDefault(), "/" + 300)
                val editStart = findViewById<EditText>(R.id.content).selectionStart
                val editEnd = findViewById<EditText>(R.id.content).selectionEnd
                // Over the limit, numSum shows the excess in subjectColor; for example, 305
                // characters gives "/-5" and the tip reports 5 extra characters.
                if (c!!.length > 300) {
                    val s1 = "-" + (tSum - 300)
                    val ss = SpannableStringBuilder(s1)
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(
                            this@FeedbackActivity, R.color.subjectColor))
                    ss.setSpan(colorSpan, 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.numSum).text = ss.insert(0, "/")
                    findViewById<TextView>(R.id.tips).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tips).text = "已超出" + (tSum - 300) + "个字,请精简"
                } else if (tSum - 300 < 1) {
                    findViewById<TextView>(R.id.editText).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.editText).text = tSum.toString()
                    findViewById<TextView>(R.id.tips).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Only RESULT_OK with request code 188, the code the picker is launched with, updates the
     * selection; cancelling the picker leaves it as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // 图片、视频、音频选择结果回调
                    val medias = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data)
                    // The picker returns the full selection, so it replaces the contents of the
                    // same list the adapter holds, and the grid and later uploads both see it.
                    selectedMedia.clear()
                    selectedMedia.addAll(medias)
                    // The adapter gets the list again and redraws fully, since the whole content
                    // may have changed.
                    photoAdapter!!.setList(selectedMedia)
                    photoAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Ids not listed leave topicType unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.task -> topicType = FeelBackTopicType.Task
            R.id.crash -> topicType = FeelBackTopicType.Withdraw
            R.id.invite -> topicType = FeelBackTopicType.Invitation
            R.id.tv_other -> topicType = FeelBackTopicType.Other
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.communication_group -> {
                // The group number comes from global settings and falls back to
                // AppSettings.qqGroupNum2 when it is null or empty.
                val appSetting = UserManager.appGlobalSetting
                val qqGroup = appSetting?.entryControlItemSetting?.qQ
                val uri =
                        Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + (if (qqGroup.isNullOrEmpty()) AppSettings.qqGroupNum2 else qqGroup) + "&card_type=group&source=external")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no app can handle the URI, startActivity throws and the tap is silently
                // ignored.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
            R.id.tv_right_btn -> {
                ARouter.getInstance().build("/view/activity/feed_back_list").navigation()
            }

            // Sending the toolbar through onBackPressed applies the same unsent-input check as the
            // system back key.
            R.id.tool_bar -> {
                onBackPressed()
            }

            // Three cases by input: text with images, text only, and images only. Both text cases
            // need 10 to 300 characters, while images alone submit with empty text.
            R.id.send_suggestion -> {
                val content: String =
                        findViewById<EditText>(R.id.content).text.toString()
                if (selectedMedia.isNotEmpty() && content.isNotEmpty()) {
                    val temp: Int = content.length
                    // For example, 12 characters with one image passes, while 5 or 301 characters
                    // fall through to the toasts below.
                    if (10 <= temp && 300 >= temp) {
                        uploadFiles.clear()
                        for (media in selectedMedia) {
                            // Each selected item becomes a File built from its path.
                            uploadFiles.add(File(media.path))
                        }
                        loadDialog.show(this)
                        // Progress is ignored. On success the uploaded URLs are forwarded, and
                        // each element is cast to String, so the uploader must deliver an
                        // ArrayList of strings.
                        ImageUploader.uploadImages(uploadFiles, process = { _, _, _ ->
                        }, failure = { loadDialog.cancel() }) { imageUrlList ->
                            val imagePaths = (imageUrlList as ArrayList<*>).map { it as String }
                            // Success shows a toast and finishes the activity; the trailing lambda
                            // cancels the load dialog on failure so the user can try again.
                            UserManager.addFeelBack(topicType, content, imagePaths, createCallbackNoParams {
                                toast("提交成功，可在反馈记录查看!")
                                finish()
                            }) { loadDialog.cancel() }
                        }

                    } else {
                        // Lengths 1 to 9 get the too-short toast and lengths above 300 the
                        // too-long toast; content is non-empty here, so one of them always
                        // applies.
                        if (1 <= content.length && 9 >= content.length) {
                            toast("请输入超过10个字")
                        } else if (content.length > 300) {
                            toast("字数超过300,请精简后提交")
                        }
                    }
                } else if (content.isNotEmpty()) {
                    val temp: Int = content.length
                    if (10 <= temp && 300 >= temp) {
                        // selectedMedia is empty in this branch, so uploadFiles is empty and the
                        // uploader is handed no files.
                        uploadFiles.clear()
                        for (media in selectedMedia) {
                            uploadFiles.add(File(media.path))
                        }
                        loadDialog.show(this)
                        ImageUploader.uploadImages(uploadFiles, process = { _, _, _ ->
                        }, failure = { loadDialog.cancel() }) { imageUrlList ->
                            val imagePaths = (imageUrlList as ArrayList<*>).map { it as String }
                            UserManager.addFeelBack(topicType, content, imagePaths, createCallbackNoParams {
                                toast("提交成功，可在反馈记录查看!")
                                finish()
                            }) { loadDialog.cancel() }
                        }
                    } else {
                        if (1 <= content.length && 9 >= content.length) {
                            toast("请输入超过10个字")
                        } else if (content.length > 300) {
                            toast("字数超过300,请精简后提交")
                        }
                    }
                } else if (selectedMedia.isNotEmpty()) {
                    // Content is empty here, so addFeelBack receives an empty string along with
                    // the image URLs.
                    uploadFiles.clear()
                    for (media in selectedMedia) {
                        uploadFiles.add(File(media.path))
                    }
                    loadDialog.show(this)
                    ImageUploader.uploadImages(uploadFiles, process = { _, _, _ ->
                    }, failure = { loadDialog.cancel() }) { imageUrlList ->
                        val imagePaths = (imageUrlList as ArrayList<*>).map { it as String }
                        UserManager.addFeelBack(topicType, content, imagePaths, createCallbackNoParams {
                            toast("提交成功，可在反馈记录查看!")
                            finish()
                        }) { loadDialog.cancel() }
                    }
                } else {
                    // With neither text nor images, nothing is uploaded.
                    toast("请输入文字或提交图片")
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showSuggestionDialog() {
        // Each call inflates a fresh dialog and layout, replacing the previous references.
        dialog = AlertDialog.Builder(this, R.style.dialog).create()
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_suggestion, null)
        dialog!!.setView(view)
        backButton = view.findViewById(R.id.back)
        continueButton = view.findViewById(R.id.Continue)
        // The size is given in dp, 330 by 200, and converted to pixels.
        dialog?.window?.setLayout(dp2px(330f), dp2px(200f))
        dialog?.show()
        // Back discards the input by finishing the activity; Continue only closes the dialog so
        // editing goes on.
        backButton!!.setOnClickListener { finish() }
        continueButton!!.setOnClickListener { dialog!!.dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the feedback list.
        UserManager.fetchFeelBackNotReadCount(createCallback<Int> { result ->
            if (result > 0) {
                resizePointDrawable()
            }
        })
    }

    override fun onBackPressed() {
        val content: String =
                findViewById<EditText>(R.id.content).text.toString()
        // The screen closes at once only when there is neither text nor an attachment; otherwise
        // the user must confirm through the dialog.
        if (selectedMedia.isEmpty() && content.isEmpty()) {
            super.onBackPressed()
        } else {
            showSuggestionDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a load dialog left open by a pending upload when the activity goes away.
        loadDialog.cancel()
    }

    /**
     * Created during construction, so it already exists when initPhotoGrid hands it to the
     * adapter; its body reads selectedMedia at tap time.
     */
    private val addPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // Opens an image-only gallery. The allowed count is worked out on each tap as 3 minus
            // the current selection, so with one image chosen it allows 2. The adapter's current
            // data is passed as the preselection, and the result comes back through
            // onActivityResult under code 188.
            com.luck.picture.lib.PictureSelector.create(this@FeedbackActivity)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(pictureStyle)
                    .isWeChatStyle(false)
                    .isUseCustomCamera(false)
                    .setLanguage(0)
                    .isPageStrategy(false)
                    .setPictureStyle(PictureParameterStyle())
                    .setPictureCropStyle(PictureCropParameterStyle())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle())
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(true)
                    .maxSelectNum(3 - selectedMedia.size)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    // the older closeAndroidQChangeWH(true) / closeAndroidQChangeVideoWH(!isQ()):
                    // this version measures Android Q media itself
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(2)
                    .isSingleDirectReturn(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .isEnableCrop(false)
                    .isCompress(true)
                    .synOrAsy(false)
                    .isGif(false)
                    .selectionData(photoAdapter!!.data)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(188) // request code handled in onActivityResult
        }
    }


}
