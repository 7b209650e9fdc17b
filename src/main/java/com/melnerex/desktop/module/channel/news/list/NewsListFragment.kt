/*
 * Shows the news list for one category on top of ListFragment, with NewsListPresenter as its
 * control. The time reward float is created on view creation and is shown or hidden as the
 * fragment becomes visible or invisible. Glide images are released whenever the recycler recycles
 * a row. On the Youlike list, the first true news_guide event shows a one-time guide on the second
 * row. Dismissing that guide opens the article's detail screen.
 */
package com.melnerex.desktop.module.channel.news.list

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.binioter.guideview.GuideBuilder
import com.bumptech.glide.Glide
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.cache.NewsArticleCache
import com.melnerex.desktop.module.channel.common.list.ListControl
import com.melnerex.desktop.module.channel.common.list.ListFragment
import com.melnerex.desktop.module.channel.common.list.detail.InformationDetailActivity
import com.melnerex.desktop.module.utils.ActivityFloatLinker
import com.melnerex.desktop.module.utils.TaskFloatLinker
import com.melnerex.desktop.module.window.reward.RewardFloatManager
import com.melnerex.desktop.widget.NextStepGuide
import com.melnerex.desktop.widget.NewsClickTitleGuide
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.NoNullSp
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.holder.CommonViewHolder

class NewsListFragment : ListFragment() {

    // Time the newbie guide was shown; 0 means it has not been shown yet
    private var newsGuideShow: Long by NoNullSp({ "NEWS_GUIDE_SHOW" }, Long::class.javaObjectType, 0L)

    /**
     * Read once from the KEY_TYPE argument. With no arguments, or no value under that key, it
     * falls back to Youlike.
     */
    val type: NewsCategoryType by lazy {
        (arguments?.getSerializable("KEY_TYPE") as NewsCategoryType?)
            ?: NewsCategoryType.Youlike
    }

    override fun shouldAddFlag(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Signed-in users get the time reward float at once, but only on the Youlike list. With
        // user id 0 the float waits for a true float_timer_init event, on any category. A
        // signed-in user on another category gets no float.
        if (UserManager.getUserId() != 0L && type == NewsCategoryType.Youlike) {
            RewardFloatManager.createForTime(activity!!, RewardFloatManager.TimeRewardData("TimeRewardData"))
        } else if (UserManager.getUserId() == 0L) {
            // Observed with this fragment as owner, so the callback stops when its lifecycle ends.
            LiveEventBus.get()
                .with("float_timer_init", Boolean::class.java)
                .observe(this, Observer {
                    if (it != true) return@Observer
                    RewardFloatManager.createForTime(activity!!, RewardFloatManager.TimeRewardData("TimeRewardData"))
                })
        }

        // Each row leaving the recycler has its three image slots cleared from Glide. Holders
        // without one of those views return null and are skipped.
        this.view!!.findViewById<RecyclerView>(R.id.recycler).setRecyclerListener { holder ->
            if (holder is CommonViewHolder) {
                holder.getView<ImageView>(R.id.img_1)
                    ?.let { Glide.with(ActivityStackManager.getApplicationContext()).clear(it) }
                holder.getView<ImageView>(R.id.img_2)
                    ?.let { Glide.with(ActivityStackManager.getApplicationContext()).clear(it) }
                holder.getView<ImageView>(R.id.img_3)
                    ?.let { Glide.with(ActivityStackManager.getApplicationContext()).clear(it) }
            }
            // Runs for every recycled holder, including ones that are not CommonViewHolder. Each
            // time, it drops Glide's memory cache and requests a garbage collection.
            clearMemory()
        }

        registerGuide();

    }

    private fun clearMemory() {
        System.gc()
        Glide.get(ActivityStackManager.getApplicationContext()).clearMemory()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        activity?.let {
            TaskFloatLinker.obtain(it).bind(type, this)
            ActivityFloatLinker.obtain(it).bindFragment(type, this)
        }
        // Only the Youlike list shows the timer, while every list hides it when it becomes
        // invisible or hidden.
        if (type == NewsCategoryType.Youlike) {
            RewardFloatManager.showTimer()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        RewardFloatManager.hideTimer()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            RewardFloatManager.hideTimer()
        }
    }

    override fun createControl(): ListControl {
        // The presenter receives the category and this fragment, through which it reports rows and
        // paging.
        return NewsListPresenter(type, this)
    }

    private fun registerGuide() {
        // The guide is offered only while the stored show time is still 0, only on Youlike, and
        // only when the global setting enables it. The setting must already be loaded, since it is
        // read with !!.
        if (newsGuideShow == 0L && type == NewsCategoryType.Youlike) {
            if (UserManager.appGlobalSetting!!.entryControlItemSetting.showNewbieGuide) {
                LiveEventBus.get().with("news_guide", Boolean::class.java).observe(this, Observer {
                    if (it != true) return@Observer
                    val recycler: RecyclerView = view!!.findViewById(R.id.recycler)
                    val adapter = recycler.adapter
                    if (adapter == null || adapter !is CommonAdapter) return@Observer
                    // Uses the row at adapter position 1, the second row, and shows the guide only
                    // when that row is an article.
                    val data = adapter.getData(1)
                    if (data is NewsArticleRowDTO) {
                        showGuide(1, data)
                    }
                })
            }
        }
    }

    private fun showGuide(position: Int, article: NewsArticleRowDTO) {
        val recycler: RecyclerView = this.view!!.findViewById(R.id.recycler)
        // Returns when there is no layout manager or no laid-out view at that position, so no
        // guide appears for an unbound row.
        val layoutManager = recycler.layoutManager ?: return
        val view = layoutManager.findViewByPosition(position)
        view ?: return
        this.view!!.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(position)
        val guide = GuideBuilder()
            .setTargetView(view)
            .setAlpha(188)
            .setHighTargetCorner(20)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    // Stamping the current time makes newsGuideShow non-zero, so later views of
                    // this list skip registering the guide.
                    newsGuideShow = System.currentTimeMillis()
                }

                // Dismissing the guide acts like a tap on the article. It posts news_item_click,
                // caches the article and opens the detail screen with the row position.
                override fun onDismiss() {
                    article?.let { LiveEventBus.get().with("news_item_click", NewsArticleRowDTO::class.java).post(it) }
                    NewsArticleCache.saveArticle(article)
                    InformationDetailActivity.start(2, article.type.toString(), article.id, position)
                }
            })
            .addComponent(NewsClickTitleGuide())
            .addComponent(NextStepGuide())
            .createGuide().apply {
                setShouldCheckLocInWindow(true)
            }
        guide.show(activity)
    }
}
