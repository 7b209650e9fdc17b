/*
 * Inflates getLayoutId without attaching it, then calls initView from onViewCreated once the view
 * exists.
 */
package com.melnerex.universal.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * mvp Fragment的基类：加载[getLayoutId]的布局，view创建后调用[initView]
 */
abstract class BaseMvpFragment<P> : BaseFragment(), View.OnClickListener {

    private var presenter: Any? = null

    /**
     * 由子类在initView中设置
     */
    @Suppress("UNCHECKED_CAST")
    var mPresenter: P
        get() = presenter as P
        set(value) {
            presenter = value
        }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs first, so the navi view-created event fires before initView runs.
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {}
}
