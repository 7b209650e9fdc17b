/*
 * Confirms the hobby selection on its own. It ignores rapid repeat clicks and requires
 * selectedHobbyCount to be at least 3. It then joins the selected hobbies into a comma-separated
 * string and saves it together with the user's stored profession, education, birthday and sex.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.abase.util.Tools
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.utils.NoDoubleClickUtils

internal class SubmitInterestsClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        if (activity.selectedHobbyCount < 3) {
            Tools.showTip(activity, "请至少选择3项！")
            return
        } else {
            var i = 0
            while (i < activity.selectedHobbies!!.size) {
                activity.selectedText = activity.selectedText + activity.selectedHobbies!![i] + ","
                i++
            }
            // strip the trailing comma
            activity.selectedText = activity.selectedText.substring(0, activity.selectedText.length - 1)

            if (activity.hobbyDialog != null) {
                activity.hobbyDialog!!.cancel()
            }
            activity.listenersPending = true
            // listenersPending is raised before the update is sent. The stored fields are
            // force-unwrapped, and userSex must name a UserSexType constant.
            UserManager.updateUserInformation(activity.userProfession!!, activity.userEducation!!, activity.selectedText, activity.userBirthday!!, UserSexType.valueOf(activity.userSex!!), { activity.refreshUserInfo() })
        }
    }
}
