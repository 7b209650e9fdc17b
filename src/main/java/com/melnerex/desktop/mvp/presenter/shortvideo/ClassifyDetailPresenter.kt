/*
 * Presenter for the classify detail view, adding nothing to BasePresenter.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import com.melnerex.desktop.mvp.contract.fragment.ClassifyDetailContract
import com.melnerex.universal.base.BasePresenter

class ClassifyDetailPresenter : BasePresenter<ClassifyDetailContract.View>(){



}
