/*
 * Drives the news article detail screen: it waits for the loaded article to arrive on the
 * "hide_detail_progress" event, stores it, reads its stored collect and like flags off the main
 * thread and pushes them to the activity, and opens a reward float once. The DetailControl hooks
 * toggle those flags in the database or open a share dialog. Lifecycle listeners on the activity
 * time the visit and file a browse report on destroy. A companion flag shared by all instances
 * marks whether a share follow-up is pending.
 */
package com.melnerex.desktop.module.channel.news.list.detail

import android.text.Html
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.abase.view.weight.MyDialog
import com.trello.navi2.Event
import com.trello.navi2.Listener
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.ShareDialogs
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.ReportUploader
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.ArticleCollectRepository
import com.melnerex.desktop.data.cache.LikeRepository
import com.melnerex.desktop.module.channel.common.list.IListFragment
import com.melnerex.desktop.module.channel.common.list.detail.DetailControl
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.desktop.module.window.reward.RewardFloatManager
import com.melnerex.desktop.module.window.reward.RewardReporter
import com.melnerex.desktop.utils.DialogCallback
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.suspendOnBackground

class NewsDetailControl(activityInformation: InformationDetailActivity) : DetailControl,
    RewardReporter.ReportCallback {
    /**
     * This state is process-wide, so a pending share in one detail screen is seen by every other
     * instance.
     */
    companion object {
        /**
         * 当前分享是否就绪
         */
        private var shareReady: Boolean = true

        /**
         * Set to false while the 12 second follow-up after a confirmed share is waiting, and back
         * to true once it fires.
         */
        fun setShareReady(shareReady: Boolean) {
            Companion.shareReady = shareReady
        }

        fun isShareReady(): Boolean {
            return shareReady
        }
    }

    /**
     * 记录新闻第一次进入时间
     */
    private var firstEnterTime: Long by NoNullSp({ "first_enter_new" }, Long::class.javaObjectType, 0L)

    private val activity = activityInformation
    /**
     * Null until the first "hide_detail_progress" event; every hook below does nothing while it is
     * null.
     */
    private var article: NewsArticleDetailsDTO? = null
    /**
     * Keeps the reward float to one per control even if the article event is posted again.
     */
    private var rewardShown = false //是否已经显示了打赏窗口
    private var openTime = 0L
    /**
     * Zero means no article arrived, which suppresses the browse report on destroy.
     */
    private var articleId = 0L
    override fun bindFragment(fragment: IListFragment) {
        super.bindFragment(fragment)

    }

    /**
     * The channel key carries the article category, so category 3 posts on "fresh_news_item3" and
     * reaches only observers of that key.
     */
    override fun onHide() {
        article?.run {
            LiveEventBus.get().with("fresh_news_item${newsCategory}", NewsArticleDetailsDTO::class.java)
                .post(this)
        }
    }

    /**
     * Builds the share payload from the article and its first cover image, returning without any
     * dialog if the title is null or there are no cover images. A completed share shows the
     * follow-up dialog at once, while a confirmed dialog shows it after 12000 ms.
     */
    override fun onAttach() {
        article?.apply {
            val title = title
            // fromHtml turns the comment markup into plain text for the share description.
            val desc = Html.fromHtml(comment).toString()
            val pkg = getString(R.string.app_package_key)
            val url = "https://sj.qq.com/myapp/detail.htm?apkName=${pkg}"
            val cover = coverImgs.takeIf {
                it.isNotEmpty()
            }?.get(0)
            if (title == null || cover == null) return
            ShareDialogs.showShareDialog(activity, title, desc, url, cover,
                object : PlatformActionListener {
                    override fun onComplete(
                        platform: Platform?,
                        i: Int,
                        hashMap: HashMap<String, Any>?
                    ) {
                        UserManager.instance.todayShareInvitationUrl()
                        showShareDialog()
                    }

                    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                    }

                    override fun onCancel(platform: Platform?, i: Int) {

                    }
                }, object : DialogCallback {
                    override fun onConfirm() {
                        UserManager.instance.todayShareInvitationUrl()
                        setShareReady(false)
                        postDelayed(12000L) {
                            showShareDialog()
                            setShareReady(true)
                        }
                    }

                    override fun onCancel() {

                    }
                }
            )

        }
    }

    /**
     * Inflates dialog_ad_share_detail into a transparent MyDialog; the cancel text or a touch
     * outside closes it.
     */
    private fun showShareDialog() {
        // The delayed call runs on the main handler, also after the article is closed.
        if (activity.isFinishing || activity.isDestroyed) return
        val shareDialog = MyDialog(activity, R.style.transparent_dialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_share_detail, null)
        shareDialog.setCanceledOnTouchOutside(true)
        shareDialog.setView(view)
        view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            shareDialog.cancel()
        }
        shareDialog.show()
    }

    /**
     * Reads the collected flag on a background thread, then hands it to updateCollectState on the
     * main thread.
     */
    private fun refreshLikeState() {
        article?.apply {
            launchMain {
                val result = suspendOnBackground {
                    ArticleCollectRepository.isCollected(this@apply)
                }

                activity.updateCollectState(result)
            }
        }
    }

    /**
     * Same pattern as refreshLikeState, but reads the liked flag and calls updateLikeState.
     */
    private fun refreshFavoriteState() {
        article?.apply {
            launchMain {
                val result = suspendOnBackground {
                    LikeRepository.isLiked(this@apply)
                }
                activity.updateLikeState(result)
            }
        }
    }

    /**
     * Toggles the collection: the check and the add or remove run in one transaction so both see
     * the same state, then 0 is posted on "refresh_collect".
     */
    override fun onDetach() {
        article?.apply {
            launchMain {
                val result = suspendOnBackground {
                    // This default is always overwritten inside the transaction before it is
                    // returned.
                    var isCollected = true
                    AppDataBase.getInstance().runInTransaction {
                        isCollected =
                            ArticleCollectRepository.isCollected(this@apply)
                        if (isCollected) {
                            ArticleCollectRepository.removeCollection(this@apply)
                        } else {
                            ArticleCollectRepository.addCollection(
                                this@apply
                            )
                        }
                    }
                    LiveEventBus.get().with("refresh_collect", Int::class.javaObjectType).post(0)
                    isCollected
                }
                // The block returns the state before the toggle, so it is negated: collected
                // before gives true, the article is removed and updateCollectState(false) runs.
                activity.updateCollectState(!result)
            }
        }
    }

    /**
     * Toggles the like flag; here the check and the add or remove are separate calls with no
     * transaction around them.
     */
    override fun onShow() {
        article?.apply {
            launchMain {
                val result = suspendOnBackground {
                    val isLiked = LikeRepository.isLiked(this@apply)
                    if (isLiked) {
                        LikeRepository.removeLike(this@apply)
                    } else {
                        LikeRepository.addLike(this@apply)
                    }
                    isLiked
                }
                // Not liked before gives false, addLike runs, and updateLikeState(true) is
                // applied.
                activity.updateLikeState(!result)
            }
        }
    }

    init {
        // Records the open time; openTime stays 0 unless the CREATE event reaches this listener
        // after it is added.
        activity.addListener(Event.CREATE, Listener<Bundle> { openTime = System.currentTimeMillis() })
        // Files the visit as start time plus duration in ms, so opening at 1000 and destroying at
        // 61000 gives 60000.
        activity.addListener(Event.DESTROY, Listener<Any> {
            if (articleId != 0L)
                ReportUploader.addBrowseReport(
                    articleId,
                    openTime,
                    System.currentTimeMillis() - openTime,
                    0
                )
        })

        LiveEventBus.get()
            .with("hide_detail_progress", NewsArticleDetailsDTO::class.java)
            .observe(activity, Observer {
                // Each event replaces the article, and a null event turns the hooks back into
                // no-ops while articleId keeps the last id.
                article = it
                it?.apply {
                    articleId = id
                    refreshLikeState()
                    refreshFavoriteState()
                    recordFirstEnter()

                    if (!rewardShown) {
                        //打赏浮窗
                        RewardFloatManager.createForArticle(activity, this)
                        rewardShown = true
                    }
                }
            })
        // Row clicks are observed with an empty body, so they change nothing here.
        LiveEventBus.get()
            .with("news_item_click", NewsArticleRowDTO::class.java)
            .observe(activity, Observer {
            })
    }

    /**
     * This and each ReportCallback override below only forward to the interface default.
     */
    override fun onTimerStart(id: String) {
        super.onTimerStart(id)
    }

    override fun onRewardGranted(id: String) {
        super.onRewardGranted(id)
    }

    override fun onTimerResume(id: String) {
        super.onTimerResume(id)
    }

    override fun onTimerStop(id: String) {
        super.onTimerStop(id)
    }

    override fun onTimerFinish(id: String) {
        super.onTimerFinish(id)
    }

    override fun onTimerProgress(progress: Int, id: String) {
        super.onTimerProgress(progress, id)
    }

    override fun onTimerPause(id: String) {
        super.onTimerPause(id)
    }

    override fun onAdLoaded(id: String) {
        super.onAdLoaded(id)
    }

    override fun onAdClosed(id: String) {
        super.onAdClosed(id)
    }

    override fun onAdClicked(id: String) {
        super.onAdClicked(id)
    }

    override fun onAdFailed(id: String) {
        super.onAdFailed(id)
    }

    /**
     * firstEnterTime is persisted under "first_enter_new" with 0 meaning unset, so only the first
     * article opened while it is unset stores a time, and later instances read the saved value.
     */
    private fun recordFirstEnter() {
        if (0L == this.firstEnterTime)
            this.firstEnterTime = System.currentTimeMillis()
    }
}
