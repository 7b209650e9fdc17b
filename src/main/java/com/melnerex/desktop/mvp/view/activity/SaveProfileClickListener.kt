/*
 * Saves the profile in one step using the newly chosen profession and the user's stored education,
 * hobbies, birthday and sex, then closes the profession dialog. Each stored value is
 * force-unwrapped, so a null one throws before anything is sent.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.data.UserManager

internal class SaveProfileClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        UserManager.updateUserInformation(activity.selectedProfession, activity.userEducation!!, activity.userHobby!!, activity.userBirthday!!, UserSexType.valueOf(activity.userSex!!), { activity.refreshUserInfo() })
        if (activity.professionDialog != null) {
            activity.professionDialog!!.cancel()
        }
        activity.listenersPending = true
    }
}
