/*
 * Sets a shared title-bar layout, looks up its views, inflates the subclass's content into the
 * title_content container, wires the back icon, then calls after.
 */
package com.melnerex.universal.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.melnerex.universal.R

/**
 * 带标题栏的Activity：标题栏(返回、标题、右侧文字、分割线)在上，[setContentView]给出的布局在下，
 * 布局加载完成后调用[after]
 */
abstract class BaseTitleBarActivity : AppCompatActivity() {

    lateinit var title_system_bar: View
    lateinit var tv_title_content: TextView
    lateinit var iv_back_to: ImageView
    lateinit var title_line: View
    lateinit var tv_other: TextView
    private lateinit var titleBar: View

    /**
     * 内容布局id，0表示没有内容布局
     */
    abstract fun setContentView(): Int

    open fun after() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base layout comes first so the lookups below find its views; the lateinit fields
        // throw if read before this point.
        setContentView(R.layout.activity_base_title_bar)
        title_system_bar = findViewById(R.id.title_system_bar)
        titleBar = findViewById(R.id.title_bar)
        tv_title_content = findViewById(R.id.tv_title_content)
        iv_back_to = findViewById(R.id.iv_back_to)
        title_line = findViewById(R.id.title_line)
        tv_other = findViewById(R.id.tv_other)
        val layoutId = setContentView()
        // attachToRoot true places the content as a child of title_content; a layout id of 0 skips
        // it and leaves the container empty.
        if (layoutId != 0) layoutInflater.inflate(layoutId, findViewById<ViewGroup>(R.id.title_content), true)
        iv_back_to.setOnClickListener { onBackPressed() }
        after()
    }

    /**
     * 设置标题栏的背景色
     */
    fun setThemeColor(@ColorRes color: Int) {
        // Expects a color resource id; titleBar is set only in onCreate, so an earlier call
        // throws.
        titleBar.setBackgroundResource(color)
    }
}
