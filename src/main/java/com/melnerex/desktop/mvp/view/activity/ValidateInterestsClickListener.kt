/*
 * Starts the profile editor from the hobby step, and a click goes further only once
 * selectedHobbyCount reaches 3. Confirm handlers are then chained on the sex, birthday, education
 * and profession buttons, showing steps 1, 2, 4 and 5 and skipping step 3 because hobbies were
 * already checked here. Each handler is attached only when the step before it is confirmed. The
 * last handler builds the normalized sex, birthday and hobby string, calls
 * UserManager.updateUserInformation and hides the tip.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.TextView
import com.abase.util.Tools
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.utils.NoDoubleClickUtils

internal class ValidateInterestsClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.selectedHobbyCount >= 3) {
            if (activity.hobbyDialog != null) {
                activity.hobbyDialog!!.cancel()
            }
            activity.showStep(1)
            activity.sexConfirm.text = "下一步"
            activity.sexConfirm.setOnClickListener {
                if (activity.sexDialog != null) {
                    activity.sexDialog!!.cancel()
                }
                activity.showStep(2)
                activity.birthdayConfirm.text = "下一步"
                activity.birthdayConfirm.setOnClickListener {
                    if (activity.birthdayDialog != null) {
                        activity.birthdayDialog!!.cancel()
                    }
                    // Jumps from step 2 to step 4, so step 3 is passed over in this flow.
                    activity.showStep(4)
                    activity.educationConfirm.text = "下一步"
                    activity.educationConfirm.setOnClickListener {
                        if (activity.educationDialog != null) {
                            activity.educationDialog!!.cancel()
                        }
                        activity.showStep(5)
                        // Profession is the final step here, so its button gets the finishing
                        // label and the save handler.
                        activity.professionConfirm.text = "完成"

                        activity.professionConfirm.setOnClickListener {
                            // Only the final save is guarded against double taps; the intermediate
                            // step buttons have no such check.
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return@setOnClickListener
                            }
                            // Sex labels become UserSexType names, and month and day are
                            // zero-padded, so "1990", "3" and "7" become "1990-03-07".
                            if (activity.selectedSex == "男") {
                                activity.selectedSex = "Male"
                            } else if (activity.selectedSex == "女") {
                                activity.selectedSex = "Female"
                            }
                            if (activity.selectedMonth.length == 1) {
                                activity.selectedMonth = "0" + activity.selectedMonth
                            }
                            if (activity.selectedDay.length == 1) {
                                activity.selectedDay = "0" + activity.selectedDay
                            }
                            activity.selectedBirthday = "" + activity.selectedYear + "-" + activity.selectedMonth + "-" + activity.selectedDay
                            // Builds "a,b,c" from [a, b, c] by appending each hobby with a
                            // trailing comma and then cutting off the last character.
                            var i = 0
                            while (i < activity.selectedHobbies!!.size) {
                                activity.selectedText = activity.selectedText + activity.selectedHobbies!![i] + ","
                                i++
                            }
                            // strip the trailing comma
                            activity.selectedText = activity.selectedText.substring(0, activity.selectedText.length - 1)
                            if (activity.professionDialog != null) {
                                activity.professionDialog!!.cancel()
                            }
                            activity.listenersPending = true
                            UserManager.updateUserInformation(activity.selectedProfession, activity.selectedEducation, activity.selectedText, activity.selectedBirthday, UserSexType.valueOf(activity.selectedSex), { activity.refreshUserInfo() })
                            activity.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // Below the 3-hobby minimum no step listener is installed, so the flow stays on the
            // hobby step.
            Tools.showTip(activity, "请至少选择3项！")
        }
    }

}
