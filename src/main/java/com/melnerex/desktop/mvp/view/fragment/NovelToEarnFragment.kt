/*
 * Shows a new ReaderFragment inside the fl_root container. initView sizes the view through
 * AppUtils for the bottom tab and styles its split bar, then swaps in the reader through the child
 * fragment manager.
 */
package com.melnerex.desktop.mvp.view.fragment

import androidx.fragment.app.Fragment
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.fragment.NovelToEarnContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpFragment

class NovelToEarnFragment : BaseMvpFragment<Any?>(), NovelToEarnContract.View {

    private var readerFragment: Fragment? = null

    override fun initView() {
        AppUtils.instance.bindBottomTabHeight(view)
        AppUtils.instance.styleSplitBar(view)
        showReaderFragment()
    }

    private fun showReaderFragment() {
        readerFragment = ReaderFragment()
        readerFragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_root, it)
            // Allows the commit after state is saved, so the change may be lost on restore.
            transaction.commitAllowingStateLoss()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_novel_to_earn
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
