/*
 * Presenter for the upload-works view; it adds no behaviour of its own.
 */
package com.melnerex.desktop.mvp.presenter.activity

import com.melnerex.desktop.mvp.contract.activity.UploadWorksContract
import com.melnerex.universal.base.BasePresenter

class UploadWorksPresenter :
    BasePresenter<UploadWorksContract.View>() {

}
