/*
 * When a sign-in response carries gold, asks the presenter to sign in, reloads the fragment data
 * and shows a reward dialog whose onLuckyClick result may lead to a delayed double sign-in posted
 * to LiveData.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.presenter.shortvideo.MinePresenter
import com.melnerex.desktop.utils.RewardDialogs
import com.melnerex.universal.extentions.createCallback
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.toast

internal class SignInClickListener(private val fragment: MineFragment) : (SignInRsp) -> Unit {

    override fun invoke(signInRsp: SignInRsp) {
        // Zero or negative gold, such as 0, skips the sign-in request entirely.
        if (signInRsp.signGold <= 0) return
        fragment.mPresenter.fetchSignIn(
            fragment.createCallback {
                fragment.fetchMineData(true)
                // Local function handed to the dialog by reference; only success together with an
                // app download leads to a double sign-in.
                fun onLuckyClick(isSuccess: Boolean, isDownloadApp: Boolean, isInstalled: Boolean){
                    if (isSuccess && isDownloadApp) {
                        fragment.postDelayed(1000L){
                            UserManager.doubleSignIn { viewModel ->
                                if (viewModel.signGold <= 0) return@doubleSignIn
                                fragment.mPresenter.mineViewModel.signInDialogLiveData.postValue(
                                    MinePresenter.SignInDialogData(
                                        viewModel.signGold,
                                        isDownloadApp,
                                        isInstalled)
                                )
                            }
                        }
                    } else {
                        toast("翻倍失败，下载一次就有奖励~")
                    }
                }
                // The value delivered to the createCallback lambda goes to the dialog along with
                // the original gold amount.
                RewardDialogs.showSignInDialog(signInRsp.signGold, it, ::onLuckyClick)
            })
    }
}
