/*
 * Supplies the fragment_duoyou layout to the base MVP fragment; initView does nothing, and the
 * click handler only returns early on a null view, so this screen shows a static layout.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.annotation.SuppressLint
import android.view.View
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.fragment.DuoYouContract
import com.melnerex.universal.base.BaseMvpFragment

class DuoYouFragment : BaseMvpFragment<Any>(), DuoYouContract.View {

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_duoyou
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
    }


    override fun onClick(v: View?) {
        if (v == null)
            return
    }

}
