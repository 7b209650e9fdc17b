/*
 * Types a BasePresenter to WallpaperStoragePagerContract.View; everything it does comes from
 * BasePresenter alone.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import com.melnerex.desktop.mvp.contract.fragment.WallpaperStoragePagerContract
import com.melnerex.universal.base.BasePresenter

class WallpaperStoragePagerPresenter : BasePresenter<WallpaperStoragePagerContract.View>() {
}
