/*
 * Click handler for the welcome red envelope dialog. It claims the novice envelope only when the
 * user is logged in, then closes the dialog in either case.
 */
package com.melnerex.desktop.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.model.enums.PageType
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.extentions.toast

/**
 * 领取欢迎红包并关闭[dialog]的点击监听，点击经防抖处理
 */
internal class LoginDialogClick(private val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View) {
        // Forwards to the separately annotated method so that the @Debounce(800) handling applies
        // to the real work.
        onDebouncedClick(view)
    }

    @Debounce(800)
    fun onDebouncedClick(view: View){
        // When the check returns false, no envelope is requested, but the dialog below still
        // closes.
        if(UserManager.checkLoginOrRoute(PageType.WelcomePacket))
            UserManager.receiveNoviceRedEnvelope { rsp ->
                RewardDialogs.pollingFlag = System.currentTimeMillis()
                // A null response still updates pollingFlag, but no toast is shown.
                if(rsp != null)
                    if(rsp.priceUnit == NoviceUserPriceUnit.Rmb)
                        toast("${rsp.getPrice}元已到账！")
                    else toast("${rsp.getPrice.toLong()}金币已到账！")
            }
        dialog.cancel()
    }

}
