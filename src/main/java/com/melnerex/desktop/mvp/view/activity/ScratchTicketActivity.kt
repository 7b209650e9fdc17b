/*
 * Hosts a ScratchTicketFragment as the root fragment of ll_container, after styling the toolbar
 * container of a reused layout. It passes is_activity set to true in the fragment's arguments.
 */
package com.melnerex.desktop.mvp.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.activity.ScratchTicketContract
import com.melnerex.desktop.mvp.view.fragment.ScratchTicketFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity

/**
 * @about：刮刮乐
 */
@Route(path = "/view/activity/scratch_ticket")
class ScratchTicketActivity : BaseMvpActivity<Any>(), ScratchTicketContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_invited_to_earn
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_tool_bar_container))
        loadRootFragment(R.id.ll_container, ScratchTicketFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("is_activity", true)
            arguments = bundle
        })
    }
}
