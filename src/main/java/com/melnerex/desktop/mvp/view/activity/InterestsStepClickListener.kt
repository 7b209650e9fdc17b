/*
 * Drives the step-by-step profile editor from the interests entry. A click closes any profession
 * dialog and shows step 1. Each confirm button's handler is attached only when the step before it
 * is confirmed, so the flow runs sex, birthday, hobbies, then education. The hobby step shows a
 * tip and does not advance until selectedHobbyCount reaches 3. The education handler normalizes
 * the fields collected on the activity, saves them through UserManager.updateUserInformation with
 * refreshUserInfo as the completion callback, and hides the tip view.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.TextView
import com.abase.util.Tools
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.utils.NoDoubleClickUtils

internal class InterestsStepClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.professionDialog != null) {
            activity.professionDialog!!.cancel()
        }
        activity.showStep(1)
        activity.sexConfirm.text = "下一步"
        // setOnClickListener replaces any earlier handler on the same button, so repeated passes
        // through the flow do not stack handlers.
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
                activity.showStep(3)
                activity.hobbyConfirm.text = "下一步"
                activity.hobbyConfirm.setOnClickListener {
                    if (activity.selectedHobbyCount >= 3) {
                        if (activity.hobbyDialog != null) {
                            activity.hobbyDialog!!.cancel()
                        }
                        activity.showStep(4)
                        activity.educationConfirm.text = "完成"
                        activity.educationConfirm.setOnClickListener {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return@setOnClickListener
                            }
                            // Maps the two displayed sex labels to UserSexType names; any other
                            // value is left unchanged and must already be a valid enum name, or
                            // valueOf below throws.
                            if (activity.selectedSex == "男") {
                                activity.selectedSex = "Male"
                            } else if (activity.selectedSex == "女") {
                                activity.selectedSex = "Female"
                            }
                            // Zero-pads month and day so the birthday reads yyyy-MM-dd; for
                            // example year 1990, month "3" and day "7" give "1990-03-07".
                            if (activity.selectedMonth.length == 1) {
                                activity.selectedMonth = "0" + activity.selectedMonth
                            }
                            if (activity.selectedDay.length == 1) {
                                activity.selectedDay = "0" + activity.selectedDay
                            }
                            activity.selectedBirthday = "" + activity.selectedYear + "-" + activity.selectedMonth + "-" + activity.selectedDay

                            // Appends each hobby with a trailing comma onto selectedText, so [a,
                            // b, c] gives "a,b,c," before the trim below. The trim expects
                            // something to have been appended, because an empty selectedText would
                            // give an end index of -1.
                            var i=0
                            while (i<activity.selectedHobbies!!.size) {
                                activity.selectedText = activity.selectedText + activity.selectedHobbies!![i] + ","
                                i++
                            }
                            // strip the trailing comma
                            activity.selectedText = activity.selectedText.substring(0, activity.selectedText.length - 1)

                            if (activity.educationDialog != null) {
                                activity.educationDialog!!.cancel()
                            }
                            activity.listenersPending = true
                            UserManager.updateUserInformation(activity.selectedProfession, activity.selectedEducation, activity.selectedText, activity.selectedBirthday, UserSexType.valueOf(activity.selectedSex), { activity.refreshUserInfo() })
                            activity.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                        }
                    } else {
                        Tools.showTip(activity, "请至少选择3项！")
                    }
                }
            }
        }
    }
}
