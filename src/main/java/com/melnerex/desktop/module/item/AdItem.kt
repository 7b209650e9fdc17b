/*
 * Binds a GetH5AdRsp to the item_first_ad layout in a RecyclerView, loading its image with
 * GlideUtils and choosing the click behaviour by linkCategory. Responses of category
 * PopupWindowType.ProupH5 get AdClickListener, which opens JsAdvertisingActivity with the ad URL.
 * Every other category gets AdStatsClickListener, which only records a report through
 * ReportUploader. Items that are not GetH5AdRsp, and holders without an R.id.image view, are left
 * unbound.
 */
package com.melnerex.desktop.module.item

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.ReportUploader
import com.melnerex.desktop.webview.JsAdvertisingActivity
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder
import com.melnerex.universal.recyclerview.item.base.BaseItem
import com.melnerex.universal.utils.GlideUtils

class AdItem : BaseItem {
    override fun layout(i: Int, t: Any?, source: List<BaseItem>): Int {
        return R.layout.item_first_ad
    }

    override fun bindData(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        item: Any?,
        position: Int,
        source: List<BaseItem>,
        payloads: List<Any>
    ) {
        if (item is GetH5AdRsp) {
            val image = holder.getView(R.id.image) as ImageView?
                ?: return
            // The listener is set on every bind, so it replaces whatever listener a recycled
            // holder kept from an earlier ad.
            if (item.linkCategory == PopupWindowType.ProupH5) {
                image.setOnClickListener(AdClickListener(item, holder))
                // An empty imageUrl is only reported with a toast, and the Glide load below still
                // runs with that value.
                if (TextUtils.isEmpty(item.imageUrl)) {
                    toast("服务器异常，图片路径不可用")
                }
            } else {
                image.setOnClickListener(AdStatsClickListener(item, holder))
            }
            // RESOURCE disk caching keeps the decoded image rather than the original download.
            GlideUtils.with(holder.context)
                .asDrawable()
                .load(item.imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .apply(RequestOptions.centerCropTransform())
                .into(image)
        }
    }

    private class AdClickListener internal constructor(
        private val rsp: GetH5AdRsp,
        private val holder: CommonViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // The page opens whenever a URL is present.
            if (!TextUtils.isEmpty(rsp.adUrl)) {
                ActivityStackManager.startActivity<JsAdvertisingActivity>(
                    "url" to rsp.adUrl
                )
            } else {
                toast("服务器异常，跳转路径不可用")
            }
        }
    }

    private class AdStatsClickListener internal constructor(
        private val rsp: GetH5AdRsp?,
        private val holder: CommonViewHolder?
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // Sends the ad space id as a string along with the company and the remark, and no
            // screen is opened for these ads.
            ReportUploader.addAdReport(
                rsp!!.adveringSpaceId.toString(),
                rsp.adCompany,
                rsp.remark
            )
        }
    }
}
