/*
 * Shows one game-list entry in a RecyclerView by filling the icon, title, optional tip and cash
 * text from a GameListBean, and by attaching a click listener to the click_me view. A click first
 * posts the bean on the event bus, then dispatches on the bean's type. Several types open an
 * XWADPage whose config carries the current user id and a device id from AppUtils, most of them
 * with the bean id as the advert id. The Entrance type also reads GlobalSettingStore's cached
 * setting, so that setting has to be loaded before such a click.
 */
package com.melnerex.desktop.recyclerview.gamelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnerex.desktop.R as FenneLinR
import com.xianwan.sdklibrary.helper.XWADPage
import com.xianwan.sdklibrary.helper.XWADPageConfig
import com.melnerex.desktop.R as LazyCatR
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.apiclient.apis.collies.models.rsp.GameListBean
import com.melnerex.desktop.R
import com.melnerex.desktop.data.GlobalSettingStore
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.dp2px
import com.melnerex.universal.glidetransform.GlideRoundTransform
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem

class GameListItem : BaseItem {


    override fun visible(item: BaseItem, source: List<BaseItem>): Boolean = super.visible(item, source)


    override fun getId(data: Any?): Long {
        // The bean id gives a stable adapter id; other data falls back to its hash code, and null
        // gives 0.
        return if (data is GameListBean) {
            data.id.toLong()
        } else {
            data.hashCode().toLong()
        }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>,
                          holder: CommonViewHolder,
                          data: Any?,
                          position: Int,
                          source: List<BaseItem>,
                          payloads: List<Any>) {
        // Each view is looked up nullably and cast, so a layout missing an id just skips that
        // field; FenneLinR and LazyCatR are import aliases of the same com.melnerex.desktop.R, so
        // every id here resolves from one R class.
        if (data is GameListBean){
            bindClickListener(holder,data,position)
            (holder.getView(R.id.iv_game_icon) as ImageView?)?.let {
                loadIcon(holder, data.iconUrl, it)
            }
            (holder.getView(FenneLinR.id.tv_title) as TextView?)?.let {
                it.text = data.title
            }
            (holder.getView(LazyCatR.id.tv_tip) as TextView?)?.let {
                // An empty tip is hidden with GONE so it takes no space; recycled holders need the
                // VISIBLE branch to undo an earlier hide.
                if (data.tip.isNotEmpty()) {
                    it.visibility = View.VISIBLE
                    it.text = data.tip
                } else {
                    it.visibility = View.GONE
                }
            }
            (holder.getView(R.id.tv_cash) as TextView?)?.let {
                // cash is shown in its plain toString form with no formatting.
                it.text = data.cash.toString()
            }
        }
    }


    /**
     * The listener goes on the click_me child, not on itemView, so taps elsewhere in the row do
     * nothing.
     */
    private fun bindClickListener(holder: CommonViewHolder,
                                  bean: GameListBean,
                                  position: Int) {
        (holder.getView(R.id.click_me) as View?)?.apply {
            setOnClickListener(GameListClickListener(bean))
        }
    }

    /**
     * Captures the bean at bind time, so the click acts on the row's data as of its last bind.
     */
    private class GameListClickListener(private val bean: GameListBean?) :
        View.OnClickListener {
        // Debounced through DebounceAspect.
        @Debounce(800L)
        override fun onClick(it: View?) {
            bean?.let {
                // Posted before the type dispatch, so subscribers hear of every click, including
                // types that open nothing.
                LiveEventBus.get().with("game_list_item_click",GameListBean::class.java).post(it)
            }
            when(bean!!.type) {
                GameListType.Entrance -> {
                    // Only gameListType 1 opens a page for Entrance entries, with pageType 1 and
                    // the bean id as advertID; for example, bean id 12 is sent as advertID "12",
                    // and any other setting value does nothing.
                    when (GlobalSettingStore.cachedSetting!!.gameListType) {
                        1 -> XWADPage.jumpToAD(
                            XWADPageConfig.Builder(
                                UserManager.userId.toString()
                            )
                                .pageType(1)
                                .msaOAID(
                                    AppUtils.getUniqueId(ActivityStackManager.getApplicationContext())
                                )
                                .advertID(bean.id.toString())
                                .build()
                        )
                        else -> {
                        }
                    }
                }
                GameListType.XianWan -> {
                    // For XianWan entries only id -4 opens a page, with pageType 0 and no
                    // advertID; any other id does nothing.
                    when(bean.id){
                        -4 -> XWADPage.jumpToAD(
                            XWADPageConfig.Builder(
                                UserManager.userId.toString()
                            )
                                .pageType(0)
                                .msaOAID(
                                    AppUtils.getUniqueId(ActivityStackManager.getApplicationContext())
                                )
                                .build()
                        )
                        else -> {
                        }
                    }
                }
                GameListType.DuoYou -> {
                    when(bean.id){
                        -4 -> {}
                    }
                }
                // All these types share one path that always opens a page, with pageType 1 and the
                // bean id as advertID, the same config that Entrance builds when gameListType is
                // 1.
                GameListType.XianWanALL,GameListType.XianWanSimpleAd,GameListType.XianWanWelfareActivities,GameListType.XianWanRecommend,GameListType.XianWanPuzzle,GameListType.XianWanHandGame,GameListType.XianWanFishing -> {
                    XWADPage.jumpToAD(
                        XWADPageConfig.Builder(
                            UserManager.userId.toString()
                        )
                            .pageType(1)
                            .msaOAID(
                                AppUtils.getUniqueId(ActivityStackManager.getApplicationContext())
                            )
                            .advertID(bean.id.toString())
                            .build()
                    )
                }
                else -> {}
            }
        }
    }


    /**
     * Glide is bound to the holder's context rather than the ImageView; the request is fixed at 60
     * by 60 through dp2px, skips the memory cache but keeps the disk cache, and rounds corners
     * with GlideRoundTransform(8).
     */
    private fun loadIcon(holder: CommonViewHolder, url: String, iconImg: ImageView) {
        Glide.with(holder.context)
            .asDrawable()
            .load(url)
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontTransform()
                    .dontAnimate()
                    .override(dp2px(60f), dp2px(60f))
                    .placeholder(R.color.icon_img_loading)
                    .error(R.drawable.icon_img_error)
                    .transform(GlideRoundTransform(8))
            )
            .into(iconImg)
    }


    @LayoutRes
    override fun layout(position: Int, data: Any?, source: List<BaseItem>): Int {
        // Every row uses this one layout, whatever its position or data.
        return R.layout.item_game_list
    }
}
