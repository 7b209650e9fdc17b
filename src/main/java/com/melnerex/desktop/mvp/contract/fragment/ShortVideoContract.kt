package com.melnerex.desktop.mvp.contract.fragment

import io.reactivex.Observable
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.mvp.model.ShortVideoModelImpl
import com.melnerex.universal.base.BaseView
import java.util.ArrayList

interface ShortVideoContract {
    interface View: android.view.View.OnClickListener, BaseView {

    }

    /**
     * Supplies short video rows by channel and page, either as an Observable stream or as one direct
     * response.
     */
    interface ShortVideoDataSource {
        fun loadVideos(channelId: Int, page: Int, pageSize: Int): Observable<ArrayList<ShortVideoRowBean>>
        /**
         * Overload that adds a type argument to the same channel and page query.
         */
        fun loadVideos(channelId: Int, page: Int, pageSize: Int, type: Int): Observable<ArrayList<ShortVideoRowBean>>
        /**
         * Returns the response directly rather than as a stream, so callers get it from this call
         * itself.
         */
        fun loadVideoPage(channelId: Int, page: Int): ShortVideoModelImpl.ShortVideoRsp
    }
}
