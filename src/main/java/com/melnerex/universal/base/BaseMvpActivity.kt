/*
 * Sets the layout from getLayoutId, wires the tool_bar back click, then runs initView, in that
 * order, so initView can find every view.
 */
package com.melnerex.universal.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melnerex.universal.R

/**
 * mvp页面的基类：onCreate中加载[getLayoutId]的布局后调用[initView]。
 * 布局中的tool_bar点击返回，标题文字在tv_title中。
 */
abstract class BaseMvpActivity<P> : BaseActivity(), View.OnClickListener {

    /**
     * Kept as Any; the getter casts back unchecked and returns whatever the subclass last set.
     */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        findViewById<View>(R.id.tool_bar)?.setOnClickListener(this)
        initView()
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    override fun onClick(v: View?) {
        // Subclasses that override onClick must call super to keep the back action.
        if (v?.id == R.id.tool_bar) onBackPressed()
    }
}
