/*
 * Gate before withdrawing: completes the subject with true when the cached base info is filled in,
 * otherwise opens profile editing, shows a toast and completes it with false.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.extentions.toast
import io.reactivex.subjects.SingleSubject

class ProfileCompletionCheck(private val subject: SingleSubject<Boolean>): () -> Unit {
    override fun invoke() {
        val rsp = UserManager.userBaseInfo
        // Null info, a null or empty birthday, hobby, job or education, or an Unknown sex each
        // fails.
        if (rsp != null &&
            !rsp.userBirthday.isNullOrEmpty() &&
            !rsp.userHobby.isNullOrEmpty() &&
            !rsp.userJob.isNullOrEmpty() &&
            rsp.userSex != UserSexType.Unknown &&
            !rsp.userEducationBackground.isNullOrEmpty()
        ) {
            subject.onSuccess(true)
        } else {
            ARouter.getInstance().build("/view/activity/edit_profile").navigation()
            "请完善基本资料后，再提现".toast()
            subject.onSuccess(false)
        }
    }
}
