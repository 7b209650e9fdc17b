/*
 * Shows the upload-works screen. initView styles the toolbar, creates and attaches its own
 * presenter, sets the title and routes the image and submit-button clicks to onClick. Both clicks
 * currently only show the development warning.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.mvp.contract.activity.UploadWorksContract
import com.melnerex.desktop.mvp.presenter.activity.UploadWorksPresenter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.showDevelopmentWarning
import kotlinx.android.synthetic.main.activity_upload_works.*

/**
 *
 * @description 上传作品界面
 */
@Route(path = "/view/activity/upload_works")
class UploadWorksActivity : BaseMvpActivity<UploadWorksPresenter>(), UploadWorksContract.View {


    override fun onClick(v: View?) {
        // The base handler runs first for every click, then the id decides the extra action.
        super.onClick(v)
        when (v?.id) {
            R.id.iv_upload_works -> showDevelopmentWarning()
            R.id.btn_submit_upload -> showDevelopmentWarning()
        }
    }


    override fun getLayoutId(): Int {
        return com.melnerex.desktop.R.layout.activity_upload_works
    }

    override fun initView() {
        AppUtils.styleSplitBar(findViewById(com.melnerex.desktop.R.id.ll_tool_bar_container))
        // The presenter is built and attached here, so it exists only after initView.
        mPresenter = UploadWorksPresenter()
        mPresenter.attachView(this)
        setToolbarTitle("上传作品")

        iv_upload_works.setOnClickListener(this)
        btn_submit_upload.setOnClickListener(this)
    }
}
