package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.widget.TextView
import com.abase.util.Tools
import com.abase.view.weight.MyDialog
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.utils.NoDoubleClickUtils
import kotlinx.android.synthetic.main.activity_editprofile.*

/**
 * 编辑个人资料
 */
class EditProfileActivity : BaseMvpActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_editprofile
    }

    override fun initView() {
    }

    private var sexDialog: MyDialog? = null
    private var educationDialog: MyDialog? = null
    private var birthdayDialog: MyDialog? = null
    private var hobbyDialog: MyDialog? = null
    private var professionDialog: MyDialog? = null

    private lateinit var birthdayConfirm: TextView
    private lateinit var educationConfirm: TextView
    private lateinit var hobbyConfirm: TextView
    private lateinit var professionConfirm: TextView

    // Collected hobby names; the step-four check reads selectedHobbyCount, not the size of this
    // list, so the two must be kept in step by whoever fills them.
    private val selectedHobbies = arrayListOf<String>()
    private var selectedHobbyCount = 0
    private var listenersPending = false

    private var selectedSex: String = ""
    private var selectedProfession: String = ""
    private var selectedEducation: String = ""
    private var selectedText: String = ""
    private var selectedBirthday: String = ""
    private var selectedYear: String = ""
    private var selectedMonth: String = ""
    private var selectedDay: String = ""

    private var userProfession: String? = null
    private var userEducation: String? = null
    private var userHobby: String? = null
    private var userBirthday: String? = null

    private fun showStep(step: Int) {
    }

    private fun refreshUserInfo() {
    }

    // First link of a chain of click listeners: each step rebinds the next confirm button to a
    // listener that holds its predecessor, so the final callback reaches the activity through five
    // parent hops.
    class StepTwoButtonListener(private val activity: EditProfileActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.sexDialog?.cancel()
            activity.showStep(2)
            activity.birthdayConfirm.text = "下一步"
            // Rebinding here replaces any earlier listener on the button, so repeated taps on this
            // step do not stack handlers.
            activity.birthdayConfirm.setOnClickListener(StepThreeButtonListener(this))
        }

        class StepThreeButtonListener(private val parent: StepTwoButtonListener) : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = parent.activity
                activity.educationDialog?.cancel()
                activity.showStep(3)
                activity.educationConfirm.text = "下一步"
                activity.educationConfirm.setOnClickListener(StepFourButtonListener(this))
            }

            class StepFourButtonListener(private val parent: StepThreeButtonListener) : View.OnClickListener {
                override fun onClick(v: View?) {
                    val activity = parent.parent.activity
                    // Fewer than three hobbies keeps the flow on this step; the button stays bound
                    // to this listener so the user can retry.
                    if (activity.selectedHobbyCount < 3)
                        Tools.showTip(activity, "请至少选择3项！")
                    else {
                        activity.birthdayDialog?.cancel()
                        activity.showStep(4)
                        activity.hobbyConfirm.text = "下一步"
                        activity.hobbyConfirm.setOnClickListener(StepFiveButtonListener(this))
                    }
                }

                class StepFiveButtonListener(private val parent: StepFourButtonListener) : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val activity = parent.parent.parent.activity
                        activity.hobbyDialog?.cancel()
                        activity.showStep(5)
                        activity.professionConfirm.text = "完成"
                        activity.professionConfirm.setOnClickListener(FinishButtonListener(this))
                    }

                    class FinishButtonListener(private val parent: StepFiveButtonListener) : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val activity = parent.parent.parent.parent.activity
                            // Guards the save against a rapid second tap, which would otherwise
                            // append the hobbies to selectedText a second time.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                // The picker yields Chinese labels; UserSexType.valueOf needs the
                                // enum names, and any other value makes valueOf throw
                                // IllegalArgumentException.
                                if (activity.selectedSex == "男")
                                    activity.selectedSex = "Male"
                                else if (activity.selectedSex == "女")
                                    activity.selectedSex = "Female"
                                //判断月份是否是一位数
                                if (activity.selectedMonth.length == 1) {
                                    activity.selectedMonth = "0" + activity.selectedMonth
                                }
                                //判断日期是否是一位数
                                if (activity.selectedDay.length == 1) {
                                    activity.selectedDay = "0" + activity.selectedDay
                                }
                                activity.selectedBirthday =
                                    activity.selectedYear + "-" + activity.selectedMonth + "-" + activity.selectedDay
                                //遍历selectedHobbies拼接到selectedText
                                for (i in 0 until activity.selectedHobbies.size) {
                                    activity.selectedText = activity.selectedText + activity.selectedHobbies[i] + ","
                                }
                                // Drops the trailing comma; with an empty selectedText the end
                                // index is -1 and substring throws.
                                activity.selectedText = activity.selectedText.substring(0, activity.selectedText.length - 1)
                                activity.professionDialog?.cancel()
                                activity.listenersPending = true
                                // selectedText is never cleared here, so it still holds the first
                                // run's hobbies if this runs again.
                                UserManager.updateUserInformation(
                                    activity.selectedProfession,
                                    activity.selectedEducation,
                                    activity.selectedText,
                                    activity.selectedBirthday,
                                    UserSexType.valueOf(activity.selectedSex),
                                    FinishSaveCallback(this)
                                )
                                activity.tv_tip.visibility = View.GONE
                            }
                        }

                        class FinishSaveCallback(private val parent: FinishButtonListener) : () -> Unit {
                            override fun invoke() {
                                val activity = parent.parent.parent.parent.parent.activity
                                activity.refreshUserInfo()
                            }
                        }
                    }
                }
            }
        }
    }

    // Saves only a changed sex, resending the stored profession, education, hobby and birthday;
    // those must have been loaded first or the !! calls throw.
    class SaveProfileClickListener2(private val activity: EditProfileActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if(activity.selectedSex == "男")
                activity.selectedSex = "Male"
            else if(activity.selectedSex == "女")
                activity.selectedSex = "Female"
            activity.sexDialog?.cancel()
            activity.listenersPending = true
            UserManager.updateUserInformation(
                activity.userProfession!!,
                activity.userEducation!!,
                activity.userHobby!!,
                activity.userBirthday!!,
                UserSexType.valueOf(activity.selectedSex)
            ) {
                activity.refreshUserInfo()
            }
        }
    }

}
