/*
 * Ties a presenter to WallpaperTypePagerContract.View through BasePresenter, with no members of
 * its own.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo

import com.melnerex.desktop.mvp.contract.fragment.WallpaperTypePagerContract
import com.melnerex.universal.base.BasePresenter

class WallpaperTypePagerPresenter : BasePresenter<WallpaperTypePagerContract.View>()
