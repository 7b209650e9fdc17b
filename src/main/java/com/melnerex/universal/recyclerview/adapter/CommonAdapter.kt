/*
 * Concrete adapter that wraps each inflated view in a plain CommonViewHolder and, on reattachment,
 * cancels the preload for the video stored in the holder's tag.
 */
package com.melnerex.universal.recyclerview.adapter

import android.view.View
import android.view.ViewGroup
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.universal.cache.PreloadManager
import com.melnerex.universal.recyclerview.holder.CommonViewHolder

class CommonAdapter : BaseCommonAdapter<CommonViewHolder>() {

    override fun holderConstruct(viewType: View, parent: ViewGroup): CommonViewHolder {
        return CommonViewHolder(viewType, parent)
    }

    // 条目重新显示时移除其视频的预加载任务
    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.getTag("short_video_row_bean") as ShortVideoRowBean?)?.let {
            PreloadManager.getInstance(holder.itemView.context).removePreloadTask(it.url)
        }
    }
}
