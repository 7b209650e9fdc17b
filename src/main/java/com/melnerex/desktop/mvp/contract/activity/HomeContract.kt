/*
 * Defines a view that observes lifecycle Int values and handles bottom-tab item selections.
 */
package com.melnerex.desktop.mvp.contract.activity

import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.melnerex.universal.base.BaseView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

interface HomeContract {
    interface View: Observer<Int>, com.melnerex.universal.base.BaseView, OnTabItemSelectedListener {

    }

    /**
     * Supplies positions as an RxJava Observable stream of Int values for subscribers.
     */
    interface TabPositionSource {
        fun observePosition(): Observable<Int>
    }
}
