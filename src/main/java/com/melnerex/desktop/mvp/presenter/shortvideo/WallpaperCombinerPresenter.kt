/*
 * Ties a presenter to WallpaperCombinerContract.View through BasePresenter, adding no behavior of
 * its own.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import com.melnerex.desktop.mvp.contract.fragment.WallpaperCombinerContract
import com.melnerex.universal.base.BasePresenter

class WallpaperCombinerPresenter : BasePresenter<WallpaperCombinerContract.View>() {

}
