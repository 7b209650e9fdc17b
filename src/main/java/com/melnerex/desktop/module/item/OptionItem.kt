/*
 * Renders the share and collect buttons of a news article detail in a recycler list. Binding reads
 * the article's collected state into the collect icon and label and wires both buttons. Collect
 * flips the stored state in a background transaction, posts "refresh_collect" and updates the
 * view. Share opens a share dialog; a completed share or a confirm calls
 * UserManager.todayShareInvitationUrl and then shows a follow-up dialog, after 12 seconds in the
 * confirm case.
 */
package com.melnerex.desktop.module.item

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.abase.view.weight.MyDialog
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.ad.ShareDialogs
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.ArticleCollectRepository
import com.melnerex.desktop.module.channel.news.list.detail.NewsDetailControl
import com.melnerex.desktop.utils.DialogCallback
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.getString
import com.melnerex.universal.extentions.launchMain
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.suspendOnBackground
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class OptionItem : BaseItem {
    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        // Only NewsArticleDetailsDTO data is bound; any other value leaves the collect views and
        // click listeners as they were.
        if (data is NewsArticleDetailsDTO) {
            // The collected check runs inside suspendOnBackground, and updateCollectView is called
            // with its result once that block returns.
            launchMain {
                val isCollect: Boolean = suspendOnBackground {
                    ArticleCollectRepository.isCollected(data)
                }

                updateCollectView(holder, isCollect)
            }

            holder.getView<LinearLayout>(R.id.ll_news_share)?.setOnClickListener {
                mock("news_detail_share")
                shareArticle(data)

            }

            holder.getView<LinearLayout>(R.id.ll_news_collect)?.setOnClickListener {
                mock("news_detail_collect")
                toggleCollect(holder, data)
            }
        }
    }

    /**
     * Maps the state onto one of two icon and label pairs: true shows icon_news_collected with the
     * collected label, false the plain icon and label.
     */
    private fun updateCollectView(
        holder: CommonViewHolder,
        isCollected: Boolean
    ) {
        if (isCollected) {
            holder.getView<ImageView>(R.id.iv_news_collect)?.setImageResource(R.mipmap.icon_news_collected)
            holder.getView<TextView>(R.id.tv_news_collect)?.text = "已收藏"
        } else {
            holder.getView<ImageView>(R.id.iv_news_collect)?.setImageResource(R.mipmap.icon_news_collect)
            holder.getView<TextView>(R.id.tv_news_collect)?.text = "收藏"
        }
    }

    private fun toggleCollect(
        holder: CommonViewHolder,
        dto: NewsArticleDetailsDTO,
    ) {
        launchMain {
            val isCollect: Boolean = suspendOnBackground {
                var isCollect = true

                // The check and the add or remove that depends on it run in one runInTransaction
                // block, so they are applied together.
                AppDataBase.getInstance().runInTransaction {
                    isCollect = ArticleCollectRepository.isCollected(dto)

                    if (isCollect) {
                        ArticleCollectRepository.removeCollection(dto)
                    } else {
                        ArticleCollectRepository.addCollection(dto)
                    }
                }

                // Posted after the transaction so that "refresh_collect" listeners run once the
                // collection has changed; the value is always 0.
                LiveEventBus.get().with("refresh_collect", Int::class.javaObjectType).post(0)

                return@suspendOnBackground isCollect
            }

            // isCollect holds the state before the toggle, so it is negated: a collected article
            // is removed and the view switches to the uncollected icon and label.
            updateCollectView(holder, !isCollect)

        }

    }

    /**
     * 分享
     */
    private fun shareArticle(dto: NewsArticleDetailsDTO) {
        val title: String? = dto.title
        val desc: String = Html.fromHtml(dto.comment).toString()
        // The shared link does not depend on the article; it is a fixed prefix followed by the
        // app_package_key string resource.
        val url: String = "https://sj.qq.com/myapp/detail.htm?apkName=" + getString(R.string.app_package_key)

        // Takes the first cover image, or null when coverImgs is empty.
        val imgUrl: String? = dto.coverImgs.takeIf { it.isNotEmpty() }?.let {
            dto.coverImgs[0]
        }

        // Without a title or a cover image the method returns without showing any dialog.
        if (title != null && imgUrl != null) {
            ShareDialogs.showShareDialog(
                ActivityStackManager.getTopActivity()!!,
                title,
                desc,
                url,
                imgUrl,
                object : PlatformActionListener {
                    override fun onComplete(
                        p0: Platform?,
                        p1: Int,
                        p2: HashMap<String?, Any?>?
                    ) {
                        UserManager.todayShareInvitationUrl()
                        showShareDialog()
                    }

                    // Errors and cancellations from the platform are ignored, so no follow-up
                    // dialog appears.
                    override fun onError(
                        p0: Platform?,
                        p1: Int,
                        p2: Throwable?
                    ) {
                    }

                    override fun onCancel(
                        p0: Platform?,
                        p1: Int
                    ) {
                    }

                },
                object : DialogCallback {

                    // Clears the share-ready flag, then 12 * 1000 ms (12 seconds) later shows the
                    // follow-up dialog and sets the flag back to true.
                    override fun onConfirm() {
                        UserManager.todayShareInvitationUrl()
                        NewsDetailControl.setShareReady(false)
                        postDelayed(this, delayTime = 12 * 1000) {
                            showShareDialog()
                            NewsDetailControl.setShareReady(true)
                        }
                    }

                    override fun onCancel() {
                    }


                })

        }
    }

    private fun showShareDialog() {
        val myDialog = MyDialog(
            ActivityStackManager.getTopActivity() as Context,
            R.style.transparent_dialog
        )
        // The layout is inflated from the top activity's context, and the dialog itself is built
        // on that same context.
        val inflater = LayoutInflater.from(ActivityStackManager.getTopActivity() as Context)
        val view = inflater.inflate(R.layout.dialog_ad_share_detail, null)

        myDialog.setCanceledOnTouchOutside(true)
        myDialog.setView(view)
        myDialog.show()

        // The cancel listener is attached after show(); if the layout has no tv_cancel, no button
        // closes the dialog and only an outside touch is wired to cancel it.
        view?.let {
            view.findViewById<TextView>(R.id.tv_cancel)?.let {
                it.setOnClickListener {
                    myDialog.cancel()
                }
            }
        }

    }

    /**
     * Returns item_options for every position and data value.
     */
    override fun layout(
        position: Int,
        data: Any?,
        source: List<BaseItem>
    ): Int {
        return R.layout.item_options
    }
}
