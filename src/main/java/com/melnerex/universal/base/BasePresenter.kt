/*
 * mView holds the last view given to attachView; it stays null until then.
 */
package com.melnerex.universal.base

/**
 * mvp中Presenter的基类，持有attach进来的View
 */
open class BasePresenter<V : BaseView?> {

    var mView: V? = null

    open fun attachView(view: V?) {
        mView = view
    }
}
