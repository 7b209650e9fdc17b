/*
 * Hosts InvitedToEarnFragment as the screen's root content. initView styles the tool bar
 * container, then loads the fragment into ll_container, passing true to its constructor.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.activity.InvitedToEarnContract
import com.melnerex.desktop.mvp.view.fragment.InvitedToEarnFragment
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_invited_to_earn.*

/**
 * 邀请好友赚钱
 */
@Route(path = "/view/activity/invited_to_earn")
class InvitedToEarnActivity : BaseMvpActivity<Any>(), InvitedToEarnContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_invited_to_earn
    }

    override fun initView() {
        AppUtils.styleSplitBar(ll_tool_bar_container)
        loadRootFragment(R.id.ll_container, InvitedToEarnFragment(true))

    }

}
