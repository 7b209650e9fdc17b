/*
 * onCreateView inflates the layout id returned by setContentView, and onViewCreated then calls
 * init, so init can already look up views in the inflated layout.
 */
package com.wj.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 由[setContentView]给出布局，布局创建后调用[init]
 */
abstract class BaseFragment : Fragment() {

    abstract fun setContentView(): Int

    abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself.
        return inflater.inflate(setContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
