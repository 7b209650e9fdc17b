package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.TextView
import com.abase.util.Tools
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.utils.NoDoubleClickUtils

class EditProfileActivity {
    /**
     * Walks the steps 1, 3, 4, 5 (skipping 2), rebinding each confirm button's listener on the
     * way, and sends the update on the last step.
     */
    class StepOneClickListener : View.OnClickListener {
        var activity: EditProfileActivity

        constructor(activity: EditProfileActivity) : super() {
            this.activity = activity
        }

        override fun onClick(v: View?) {
            activity.birthdayDialog?.cancel()
            activity.showStep(1)
            activity.sexConfirm.text = "下一步"
            activity.sexConfirm.setOnClickListener {
                activity.sexDialog?.cancel()
                activity.showStep(3)
                activity.hobbyConfirm.text = "下一步"
                activity.hobbyConfirm.setOnClickListener {
                    // A new listener is installed on each pass, so at least three hobbies must be
                    // chosen before education and profession are offered.
                    if (activity.selectedHobbyCount < 3) {
                        Tools.showTip(activity, "请至少选择3项！")
                    } else {
                        activity.hobbyDialog?.cancel()
                        activity.showStep(4)
                        activity.educationConfirm.text = "下一步"
                        activity.educationConfirm.setOnClickListener {
                            activity.educationDialog?.cancel()
                            activity.showStep(5)
                            activity.professionConfirm.text = "完成"
                            activity.professionConfirm.setOnClickListener {
                                // The double-click check keeps a fast second tap from sending the
                                // update twice and appending the hobbies a second time.
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    // Turn the displayed sex label into a UserSexType name
                                    if (activity.selectedSex == "男") activity.selectedSex = "Male"
                                    else if (activity.selectedSex == "女") activity.selectedSex =
                                        "Female"

                                    // Month and day are padded to two digits, so year 1990, month
                                    // "3" and day "7" give "1990-03-07".
                                    if (activity.selectedMonth.length == 1) activity.selectedMonth =
                                        "0" + activity.selectedMonth
                                    if (activity.selectedDay.length == 1) activity.selectedDay =
                                        "0" + activity.selectedDay
                                    activity.selectedBirthday =
                                        activity.selectedYear + "-" + activity.selectedMonth + "-" + activity.selectedDay
                                    // selectedText is appended to, never cleared here, so a second
                                    // completion adds the hobbies again after the earlier text.
                                    for (i in activity.selectedHobbies.indices) {
                                        activity.selectedText += activity.selectedHobbies[i] + ","
                                    }
                                    // Drop the trailing comma
                                    activity.selectedText =
                                        activity.selectedText.substring(0, activity.selectedText.length - 1)

                                    activity.professionDialog?.cancel()
                                    activity.listenersPending = true
                                    // listenersPending is set before the update starts, so it is
                                    // already true when the refreshUserInfo callback runs.
                                    UserManager.updateUserInformation(activity.selectedProfession, activity.selectedEducation,
                                        activity.selectedText, activity.selectedBirthday, UserSexType.valueOf(activity.selectedSex)) { activity.refreshUserInfo() }

                                    val tvTip = activity.findViewById<TextView>(R.id.tv_tip)
                                    tvTip.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves only a changed birthday from the selected year, month and day.
     */
    class SaveClickListener : View.OnClickListener {
        var activity: EditProfileActivity

        constructor(activity: EditProfileActivity) : super() {
            this.activity = activity
        }

        override fun onClick(v: View?) {
            if (activity.selectedMonth.length == 1) activity.selectedMonth =
                "0" + activity.selectedMonth
            if (activity.selectedDay.length == 1) activity.selectedDay =
                "0" + activity.selectedDay
            activity.selectedBirthday =
                activity.selectedYear + "-" + activity.selectedMonth + "-" + activity.selectedDay
            // This path saves the stored profession, education, hobby and sex and only replaces
            // the birthday; any of those four still null throws here.
            UserManager.updateUserInformation(activity.userProfession!!, activity.userEducation!!,
                activity.userHobby!!, activity.selectedBirthday, UserSexType.valueOf(activity.userSex!!)) { activity.refreshUserInfo() }

            activity.birthdayDialog?.cancel()
            activity.listenersPending = true
        }
    }

    /**
     * Walks the steps 1, 2, 3, 5 (skipping 4); education is not chosen here, so selectedEducation
     * is sent as it stands.
     */
    class AltStepOneClickListener : View.OnClickListener {
        var activity: EditProfileActivity

        constructor(activity: EditProfileActivity) : super() {
            this.activity = activity
        }

        override fun onClick(v: View?) {
            activity.educationDialog?.cancel()
            activity.showStep(1)
            activity.sexConfirm.text = "下一步"
            activity.sexConfirm.setOnClickListener {
                activity.sexDialog?.cancel()
                activity.showStep(2)
                activity.birthdayConfirm.text = "下一步"
                activity.birthdayConfirm.setOnClickListener {
                    activity.birthdayDialog?.cancel()
                    activity.showStep(3)
                    activity.hobbyConfirm.text = "下一步"
                    activity.hobbyConfirm.setOnClickListener {
                        if (activity.selectedHobbyCount < 3) {
                            Tools.showTip(activity, "请至少选择3项！")
                        } else {
                            activity.hobbyDialog?.cancel()
                            activity.showStep(5)
                            activity.professionConfirm.text = "完成"
                            activity.professionConfirm.setOnClickListener {
                                // The double-click check keeps a fast second tap from sending the
                                // update twice and appending the hobbies a second time.
                                if (!NoDoubleClickUtils.isDoubleClick()) {
                                    // Turn the displayed sex label into a UserSexType name
                                    if (activity.selectedSex == "男") activity.selectedSex = "Male"
                                    else if (activity.selectedSex == "女") activity.selectedSex =
                                        "Female"

                                    if (activity.selectedMonth.length == 1) activity.selectedMonth =
                                        "0" + activity.selectedMonth
                                    if (activity.selectedDay.length == 1) activity.selectedDay =
                                        "0" + activity.selectedDay
                                    activity.selectedBirthday =
                                        activity.selectedYear + "-" + activity.selectedMonth + "-" + activity.selectedDay
                                    // selectedText is appended to, never cleared here, so repeated
                                    // completion repeats the hobbies.
                                    for (i in activity.selectedHobbies.indices) {
                                        activity.selectedText += activity.selectedHobbies[i] + ","
                                    }
                                    // Drop the trailing comma
                                    activity.selectedText =
                                        activity.selectedText.substring(0, activity.selectedText.length - 1)
                                    activity.professionDialog?.cancel()
                                    activity.listenersPending = true
                                    UserManager.updateUserInformation(activity.selectedProfession, activity.selectedEducation,
                                        activity.selectedText, activity.selectedBirthday, UserSexType.valueOf(activity.selectedSex)) { activity.refreshUserInfo() }

                                    // The tip is hidden as soon as the update is sent, without
                                    // waiting for its callback.
                                    val tvTip = activity.findViewById<TextView>(R.id.tv_tip)
                                    tvTip.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves only a changed education; profession, hobby, birthday and sex come from the stored
     * user fields and must be non-null.
     */
    class SaveOnlyClickListener : View.OnClickListener {
        var activity: EditProfileActivity

        constructor(activity: EditProfileActivity) : super() {
            this.activity = activity
        }

        override fun onClick(v: View?) {
            // UserSexType.valueOf throws if userSex is not the exact name of an enum constant.
            UserManager.updateUserInformation(activity.userProfession!!, activity.selectedEducation,
                activity.userHobby!!, activity.userBirthday!!, UserSexType.valueOf(activity.userSex!!)) { activity.refreshUserInfo() }
            activity.educationDialog?.cancel()
            activity.listenersPending = true
        }
    }
}
