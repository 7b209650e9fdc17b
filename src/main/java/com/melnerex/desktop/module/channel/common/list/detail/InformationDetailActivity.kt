/*
 * Base screen for showing one item's detail: it puts the intent extras into an activity-scoped
 * view model, hosts the subclass's list fragment in R.id.holder and hands that fragment to the
 * subclass's DetailControl. Clicks on the bottom bar (share, collect, comment) are passed on to
 * the controller. A bottom dialog changes the stored font size and announces the change with a
 * local broadcast. A layout listener switches the bottom bar between its icon state and a send
 * button, depending on whether the soft keyboard takes up the window. Event-bus messages drive the
 * progress bar. onCreate fetches the controller before it loads the fragment, so the controller
 * exists by the time bindFragment passes the fragment to it.
 */
package com.melnerex.desktop.module.channel.common.list.detail

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.abase.view.weight.MyDialog
import com.bumptech.glide.Glide
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.module.channel.news.list.detail.NewsInformationDetailActivity
import com.melnerex.desktop.module.observer.MobContextObserver
import com.melnerex.desktop.module.viewmodel.DetailViewModel
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseActivity
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.sendLocalBroadcast
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Subclasses supply the list fragment and the controller. Everything else, from layout and bottom
 * bar to dialog and progress handling, is shared here.
 */
abstract class InformationDetailActivity : BaseActivity() {

    /*=====================================================================
    =            子类需要重写这两个Activity返回Fragment            =
    =====================================================================*/

    //加载列表Fragment
    abstract fun getListFragment(): IListFragment

    //获取详情界面触发控制器
    abstract fun getActivityControl(): DetailControl

    /**
     * Set once in onCreate from getActivityControl(). Every later handler reaches the controller
     * through this field, using safe calls.
     */
    private var activityControl: DetailControl? = null

    /**
     * The order matters: extras go into the view model before the layout and fragment exist, and
     * the controller is created before loadContentFragment binds the fragment to it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        com.leaf.library.StatusBarUtil.setTransparentForWindow(this)
        com.leaf.library.StatusBarUtil.setDarkMode(this)

        //先加载数据
        loadIntentData()

        //加载视图
        setContentView(R.layout.activity_information_detail)
        AppUtils.styleSplitBar(findViewById(R.id.split_bar_view))

        // The check below returns before fragments, listeners or the dialog are set up, so a
        // missing controller leaves only a finishing activity.
        activityControl = getActivityControl()

        if (activityControl == null) {
            finish()
            mock(Throwable("InformationDetailActivity.onCreate() activityControl is null!"))
            return
        }

        //加载正文界面
        loadContentFragment()

        //注册MobContext
        lifecycle.addObserver(MobContextObserver())

        //销毁同Activity所有界面
        ActivityStackManager.finishAllIgnore(InformationDetailActivity::class.java, this)

        val tvSend = findViewById<TextView>(R.id.tv_send)
        // The send text button only shows the review toast; it does not send anything from
        // short_edit.
        tvSend?.setOnClickListener(ReviewToastClickListener)

        val shortEdit = findViewById<EditText>(R.id.short_edit)
        if (shortEdit != null) {
            // A global layout listener is used because there is no direct keyboard callback. Each
            // layout pass compares the window height with the visible frame.
            val viewTreeObserver = shortEdit.viewTreeObserver
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()

                    //r will be populated with the coordinates of your view that area still visible.
                    window.decorView.getWindowVisibleDisplayFrame(r)

                    // Example: root height 2000px and visible frame 0..1200 give heightDiff 800.
                    // At density 2.75 the threshold is 275px, so the else branch treats the
                    // keyboard as shown.
                    val heightDiff =
                        window.decorView.rootView.height - (r.bottom - r.top)
                    // The threshold is 100dp scaled to pixels. A smaller gap (such as a status or
                    // navigation bar) counts as no keyboard.
                    if (heightDiff < 100 * resources.displayMetrics.density) {
                        //软键盘没有弹出来
                        findViewById<ImageView>(R.id.iv_edit)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.comment)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.collect)?.visibility = View.VISIBLE
                        mCommentVisibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.share)?.visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_send)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_send)?.visibility = View.GONE
                    } else {
                        //软键盘弹出来了
                        mCommentVisibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.iv_edit)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.comment)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.collect)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.share)?.visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_send)?.visibility = View.GONE
                        findViewById<TextView>(R.id.tv_send)?.visibility = View.VISIBLE
                    }
                }
            })
        }

        setupViews()
    }

    /**
     * If the controller reports its detail view as visible, the back press is swallowed here, so
     * the controller decides what back means in that state.
     */
    override fun onBackPressedSupport() {
        //控制器处理了返回事件时，拦截本次请求
        if (activityControl != null && activityControl!!.isDetailVisible) return
        super.onBackPressedSupport()
    }

    public override fun onDestroy() {
        super.onDestroy()
        //Hide，发送OnHide通知
        activityControl?.onHide()
        // 进行系统GC
        System.gc()
    }

    /**
     * 操作——更新是否收藏的标志
     * @param isCollected 是否收藏
     */
    fun updateCollectState(isCollected: Boolean) {
        // The icon and label are changed together. The safe calls let a layout without these views
        // skip the update silently.
        if (isCollected) {
            findViewById<ImageView>(R.id.iv_collect)?.setImageResource(R.drawable.collected)
            findViewById<TextView>(R.id.tv_collect)?.text = "已收藏"
        } else {
            findViewById<ImageView>(R.id.iv_collect)?.setImageResource(R.drawable.no_collect)
            findViewById<TextView>(R.id.tv_collect)?.text = "收藏"
        }
    }

    /**
     * 操作——更新是否喜欢的标志
     * @param isLiked Boolean
     */
    fun updateLikeState(isLiked: Boolean) {
        // Unlike updateCollectState, these lookups use no safe calls, so the layout must contain
        // like_img and like_tv or this throws.
        if (isLiked) {
            findViewById<ImageView>(R.id.like_img).setImageResource(R.drawable.liked)
            findViewById<TextView>(R.id.like_tv).text = "已点赞"
        } else {
            findViewById<ImageView>(R.id.like_img).setImageResource(R.drawable.like)
            findViewById<TextView>(R.id.like_tv).text = "点赞"
        }
    }

    /**
     * 清空所有应用内存
     */
    private fun clearMemory2() {
        //进行系统GC
        System.gc()
        //清空所有应用内存
        Glide.get(ActivityStackManager.getApplicationContext()).clearMemory()
    }

    /**
     * 加载内容主界面Fragment
     */
    private fun loadContentFragment() {
        // Only CommonListFragment has a recycler hook, so any other IListFragment is loaded as-is
        // without image clearing.
        var listFragment = getListFragment()
        //启动列表
        if (listFragment is ListFragment.CommonListFragment) {
            listFragment = listFragment.apply {
                setOnViewCreatedCallback {
                    // Set after the fragment's view exists, because recycler is not available
                    // before that callback.
                    recycler.setRecyclerListener(object : RecyclerView.RecyclerListener {
                        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                            // When a row is recycled, pending or shown Glide loads on its up to
                            // three image slots are cleared, so a reused holder does not keep a
                            // previous row's image. Missing slots are skipped by the safe casts.
                            if (holder is CommonViewHolder) {
                                (holder.getView(R.id.img_1) as ImageView?)?.apply {
                                    Glide.with(ActivityStackManager.getApplicationContext()).clear(this)
                                }

                                (holder.getView(R.id.img_2) as ImageView?)?.apply {
                                    Glide.with(ActivityStackManager.getApplicationContext()).clear(this)
                                }

                                (holder.getView(R.id.img_3) as ImageView?)?.apply {
                                    Glide.with(ActivityStackManager.getApplicationContext()).clear(this)
                                }
                            }
                            clearMemory2()
                        }
                    })
                }
            }
        }
        // The cast requires the returned fragment to also be an ISupportFragment, or it throws
        // here.
        loadRootFragment(R.id.holder, listFragment as ISupportFragment)
        //将列表Fragment交给控制器
        this.bindFragment(listFragment)
    }

    /**
     * 分享——转发分享
     */
    private fun shareArticle() {
        // Sharing is carried out entirely by the controller: this only calls its onAttach.
        activityControl?.onAttach()
    }

    /**
     * 收藏——收藏文章
     */
    private fun collectArticle() {
        // Collecting is delegated too, through the controller's onDetach. Any UI change comes back
        // through updateCollectState.
        activityControl?.onDetach()
    }

    /**
     * 评论——评论文章
     */
    private fun commentArticle() {
        // Commenting is handled by the controller's onShow.
        activityControl?.onShow()
    }

    /**
     * This resets all three buttons to the unselected drawables (suffix 2) with font_set text,
     * then highlights the one that matches fontSize (suffix 1, white text).
     */
    private fun applyFontSizeStyle(fontSettingLayout: View) {
        fontSettingLayout.findViewById<TextView>(R.id.tv_font_small)
            ?.background = ContextCompat.getDrawable(
            this@InformationDetailActivity,
            R.drawable.shape_font_small2
        )
        fontSettingLayout.findViewById<TextView>(R.id.tv_font_small)?.setTextColor(
            ContextCompat.getColor(
                this@InformationDetailActivity,
                R.color.font_set
            )
        )
        fontSettingLayout.findViewById<TextView>(R.id.tv_font_medium)
            ?.background = ContextCompat.getDrawable(
            this@InformationDetailActivity,
            R.drawable.shape_font_medium2
        )
        fontSettingLayout.findViewById<TextView>(R.id.tv_font_medium)?.setTextColor(
            ContextCompat.getColor(
                this@InformationDetailActivity,
                R.color.font_set
            )
        )
        fontSettingLayout.findViewById<TextView>(R.id.tv_font_large)
            ?.background = ContextCompat.getDrawable(
            this@InformationDetailActivity,
            R.drawable.shape_font_large2
        )
        fontSettingLayout.findViewById<TextView>(R.id.tv_font_large)?.setTextColor(
            ContextCompat.getColor(
                this@InformationDetailActivity,
                R.color.font_set
            )
        )
        // Only 110 and 150 have their own branches. 120, the stored default, and any other value
        // highlight the medium button.
        when (fontSize) {
            110 -> {
                fontSettingLayout.findViewById<TextView>(R.id.tv_font_small)
                    ?.background = ContextCompat.getDrawable(
                    this@InformationDetailActivity,
                    R.drawable.shape_font_small1
                )
                fontSettingLayout.findViewById<TextView>(R.id.tv_font_small)?.setTextColor(
                    ContextCompat.getColor(
                        this@InformationDetailActivity,
                        R.color.white
                    )
                )
            }
            150 -> {
                fontSettingLayout.findViewById<TextView>(R.id.tv_font_large)
                    ?.background = ContextCompat.getDrawable(
                    this@InformationDetailActivity,
                    R.drawable.shape_font_large1
                )
                fontSettingLayout.findViewById<TextView>(R.id.tv_font_large)?.setTextColor(
                    ContextCompat.getColor(
                        this@InformationDetailActivity,
                        R.color.white
                    )
                )
            }
            else -> {
                fontSettingLayout.findViewById<TextView>(R.id.tv_font_medium)
                    ?.background = ContextCompat.getDrawable(
                    this@InformationDetailActivity,
                    R.drawable.shape_font_medium1
                )
                fontSettingLayout.findViewById<TextView>(R.id.tv_font_medium)?.setTextColor(
                    ContextCompat.getColor(
                        this@InformationDetailActivity,
                        R.color.white
                    )
                )
            }
        }
    }

    /**
     * 显示配置底部Dialog
     */
    private fun setupViews() {
        //底部Dialog主题为 AnimDefault，加载出入动画

        val dialog = MyDialog(this@InformationDetailActivity, R.style.transparent_dialog)

        val dialogFragment =
            LayoutInflater.from(this@InformationDetailActivity).inflate(
                R.layout.dialog_font_size,
                null
            )

        // The dialog's styling starts from the font size stored when the activity is created.
        applyFontSizeStyle(dialogFragment)

        dialogFragment.findViewById<LinearLayout>(R.id.unlike)?.setOnClickListener(
            UnlikeDismissClickListener(dialog)
        )

        dialogFragment.findViewById<LinearLayout>(R.id.click_finish)?.setOnClickListener(
            FinishDismissClickListener(dialog)
        )

        dialogFragment.findViewById<TextView>(R.id.tv_font_small)
            ?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    // Each font button follows the same order: store the new size, broadcast
                    // "font_size_changed" so listeners can re-read it, then restyle the dialog.
                    // Small is 110.
                    this@InformationDetailActivity.fontSize = 110
                    sendLocalBroadcast(this@InformationDetailActivity, "font_size_changed")
                    applyFontSizeStyle(dialogFragment)
                }
            })

        dialogFragment.findViewById<TextView>(R.id.tv_font_medium)
            ?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    // Medium is 120, the same value as the delegate's default.
                    fontSize = 120
                    sendLocalBroadcast(this@InformationDetailActivity, "font_size_changed")
                    applyFontSizeStyle(dialogFragment)
                }
            })

        dialogFragment.findViewById<TextView>(R.id.tv_font_large)
            ?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    // Large is 150, the only other value with its own style branch.
                    fontSize = 150

                    sendLocalBroadcast(this@InformationDetailActivity, "font_size_changed")
                    applyFontSizeStyle(dialogFragment)
                }
            })

        dialog.setView(dialogFragment)
        val window = dialog.window
        if (window != null) {
            // Zero decor padding, full width, wrap height and bottom gravity make the dialog a
            // flush sheet along the bottom edge.
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimDefault)
        }
        dialog.setCanceledOnTouchOutside(true)


        // The unlike row is always hidden here, so its dismiss listener above cannot be reached
        // through this dialog.
        dialogFragment.findViewById<LinearLayout>(R.id.unlike_layout)?.visibility = View.GONE

        //底部栏
        val changeFontSize = findViewById<ImageView>(R.id.change_font_size)
        changeFontSize?.setOnClickListener(ShowDialogClickListener(dialog))


        // Unlike the safe lookups above, share, collect and comment must exist in the layout, or
        // setupViews throws.
        findViewById<LinearLayout>(R.id.share).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                shareArticle()
            }
        })
        findViewById<LinearLayout>(R.id.collect).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                collectArticle()
            }
        })
        findViewById<LinearLayout>(R.id.comment).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                commentArticle()
            }
        })

        // The back button gets a listener only when the controller explicitly reports false. A
        // null controller gives null, which is not equal to false, so no listener is set.
        if (activityControl?.isDetailLoaded == false) {
            //返回
            val findViewById = findViewById<View>(R.id.ivBack)
            findViewById?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@InformationDetailActivity.onBackPressed()
                }
            })
        }

        //进度回调处理
        observeProgress()
    }

    /**
     * The observers are tied to this activity's lifecycle, so they stop when it is destroyed. The
     * DTO payload of the show and hide events is ignored.
     */
    private fun observeProgress() {
        LiveEventBus.get().with("show_detail_progress", NewsArticleDetailsDTO::class.java)
            .observe(this, Observer {
                //显示进度条
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            })
        LiveEventBus.get().with("hide_detail_progress", NewsArticleDetailsDTO::class.java)
            .observe(this, Observer {
                //隐藏进度条，标记正文已加载
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                // This is set when the hide event arrives, which marks the content as loaded.
                mContentLoaded = true
            })
        // The payload is a boxed Float and is truncated to whole percent. For example, 42.9 sets
        // progress 42. A null payload is ignored.
        LiveEventBus.get().with("update_detail_progress", Float::class.javaObjectType)
            .observe(this, Observer {
                //更新进度条
                if (it == null) return@Observer
                findViewById<ProgressBar>(R.id.progress_bar).progress = it.toInt()
            })
    }

    /**
     * Becomes true only through the hide_detail_progress event.
     */
    private var mContentLoaded = false

    /**
     * Written by the keyboard layout listener: VISIBLE when no keyboard is detected, INVISIBLE
     * when one is.
     */
    private var mCommentVisibility = View.INVISIBLE

    /**
     * The controller receives the same fragment instance that was loaded into R.id.holder.
     */
    private fun bindFragment(iListFragment: IListFragment) {
        activityControl?.bindFragment(iListFragment)
    }

    /**
     * Missing extras give -1 for both values. This runs before setContentView, so it is the first
     * access that creates the lazy view model.
     */
    private fun loadIntentData() {
        viewModel.longLiveData.setValue(intent.getLongExtra("data", -1L))
        viewModel.intLiveData.setValue(intent.getIntExtra("position", -1))
    }

    companion object {
        //跳转详情
        fun start(type: Int, channel: String, localId: Long, position: Int) {
            when (type) {
                2 -> ActivityStackManager.startActivity<NewsInformationDetailActivity>(
                    "data" to localId,
                    "type" to channel,
                    "position" to position
                )
                else -> {

                }
            }
        }
    }

    /**
     * This is a stateless singleton, so one instance serves every activity.
     */
    private object ReviewToastClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            toast("评论审核中...")
        }
    }

    /**
     * Each dismiss listener keeps only the dialog it was built with.
     */
    private class UnlikeDismissClickListener(private val dialog: MyDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    private class FinishDismissClickListener(private val dialog: MyDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Wraps a fixed preference key as a function that returns the same string on every call.
     */
    class PreferenceKeySupplier(private val key: String) : () -> String {
        override fun invoke(): String = key
    }

    /**
     * Delegated property: every read and write of fontSize goes through NoNullSp with key
     * "font_size", the boxed Int type and 120.
     */
    private var fontSize: Int by NoNullSp(PreferenceKeySupplier("font_size"), Int::class.javaObjectType, 120)

    /**
     * Scoped to this activity through ViewModelProvider(this), so fragments that ask for the same
     * view model with the activity as owner see the values from loadIntentData.
     */
    private val viewModel: DetailViewModel by lazy { ViewModelProvider(this)[DetailViewModel::class.java] }

    /**
     * Opens the prebuilt font dialog. Because it holds the same dialog instance, repeated taps
     * reshow it rather than creating a new one.
     */
    private class ShowDialogClickListener(private val dialog: MyDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.show()
        }
    }
}
