/*
 * An Android screen that lets a logged-in user fill in or edit five profile fields: sex, birthday,
 * hobbies, education and profession. Each field opens a bottom dialog built by showStep, with
 * wheel pickers or toggle tags that write into the shared selected* fields. refreshUserInfo runs
 * on every resume, loads the stored profile into the user* fields and labels, and sets flag. While
 * flag is false, a confirm button chains through the remaining dialogs and ends in one
 * updateUserInformation call carrying all picked values. While it is true, confirm saves only the
 * edited field and resends the stored values for the rest. Every save callback calls
 * refreshUserInfo again, so the labels and flag follow the server.
 */
package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.abase.util.Tools
import com.abase.view.weight.MyDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.EditProfileContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.createCallbackNoParams
import com.melnerex.universal.utils.NoDoubleClickUtils
import com.melnerex.universal.widget.WheelView
import kotlinx.android.synthetic.main.activity_edit_profile.*

@Route(path = "/view/activity/edit_profile")
class EditProfileActivity : BaseMvpActivity<Any>(), EditProfileContract.View {

    // Label tables fed to the wheels. Each wheel listener stores the item text itself, so these
    // exact strings become the selected* values, and some are sent to the server as they are.
    companion object {
        private val SEXES = arrayOf("男", "女")
        /**
         * Months are unpadded ("1" to "12") because that is what the wheel shows. The save
         * listeners add a leading zero to single digits, so "3" becomes "03" while "12" stays as
         * it is.
         */
        private val MONTHS = arrayOf(
            "1", "2", "3", "4",
            "5", "6", "7", "8",
            "9", "10", "11", "12"
        )
        /**
         * The first entry is the default that showStep(4) writes into selectedEducation, matching
         * the wheel's starting item. The picked label is passed to updateUserInformation without
         * change.
         */
        private val EDUCATIONS = arrayOf("小学", "初中", "高中", "专科", "本科", "硕士", "博士")
        /**
         * The first entry is the default that showStep(5) writes into selectedProfession. The
         * picked label is sent unchanged as the profession.
         */
        private val PROFESSIONS =
            arrayOf("在校学生", "公司职员", "事业单位员工", "私营企业主", "自由职业者", "待业", "其他")
    }

    // showStep replaces these dialogs on every opening. The cancel and confirm listeners close
    // them through these fields, so they always act on the dialog opened last for that field.
    internal var sexDialog: MyDialog? = null
    internal var birthdayDialog: MyDialog? = null
    internal var hobbyDialog: MyDialog? = null
    internal var educationDialog: MyDialog? = null
    internal var professionDialog: MyDialog? = null

    /**
     * Chooses between the step-by-step flow (false) and single-field saving (true); set only in
     * refreshUserInfo.
     */
    private var flag = false

    // 个人信息的View和confirm的View
    private lateinit var view1: View
    // Each holds the layout inflated by the latest showStep call for its field. The wheels, the
    // cancel button and the confirm button are looked up inside it.
    private lateinit var view2: View
    private lateinit var view3: View
    private lateinit var view4: View
    private lateinit var view5: View
    // These are lateinit and assigned only inside showStep. Reading one before its dialog has been
    // shown once throws, which is why every listener assignment comes after the matching showStep
    // call.
    internal lateinit var sexConfirm: TextView
    internal lateinit var birthdayConfirm: TextView
    internal lateinit var hobbyConfirm: TextView
    internal lateinit var educationConfirm: TextView
    internal lateinit var professionConfirm: TextView

    //性别 生日 兴趣 教育背景 职业
    internal var userSex: String? = null
    // refreshUserInfo copies the server profile into these fields. The single-field save listeners
    // pass them back unchanged, so only the edited field differs from what is stored. userSex
    // holds the enum's value text, such as "Male".
    internal var userBirthday: String? = null
    internal var userHobby: String? = null
    internal var userEducation: String? = null
    internal var userProfession: String? = null

    // 选择信息的String
    internal lateinit var selectedHobbies: ArrayList<String>
    // Holds the wheel label ("男" or "女") until a save listener rewrites it in place to "Male" or
    // "Female" for UserSexType.valueOf. showStep(1) puts the label back on each opening.
    internal var selectedSex = "男"
    // Rebuilt by the save listeners from selectedYear, selectedMonth and selectedDay in the form
    // year-month-day. For example, 1995, "3" and "7" give "1995-03-07".
    internal var selectedBirthday = "1990-01-01"
    internal var selectedYear = "1990"
    internal var selectedMonth = "01"
    internal var selectedDay = "01"
    // The finish listeners append each hobby and a comma to this value, then drop the last comma.
    // Each chooser in clickActions resets it to "" first, so an earlier run's text is not prefixed
    // to the new one.
    internal var selectedText = ""
    internal var selectedEducation = "小学"
    internal var selectedProfession = "在校学生"
    // The hobby toggles in showStep(3) keep this count, and the step listeners refuse to advance
    // while it is below 3.
    internal var selectedHobbyCount = 0

    // Starts true, so the first initView registers the row click listeners.
    internal var listenersPending = true


    // Styles the container and title. It then returns early, with finish, if the login check
    // fails; otherwise it shows the nickname and wires each row id in clickActions to onClick.
    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))

        setToolbarTitle("修改资料")

        // When the check fails, the activity is closed before any listener is registered, so none
        // of the choosers can open.
        if (!UserManager.checkLoginOrRoute()) {
            finish()
            return
        }

        // A userId of 0L is treated as no user, and the nickname label is left untouched.
        if (UserManager.userId != 0L) {
            val tv = findViewById<TextView>(R.id.tv_nickname)
            tv?.text = UserManager.userBaseInfo?.nickName
        }

        // listenersPending is set false when a chooser opens and set back to true by the cancel buttons.
        // Listeners are registered only while it is true.
        if (listenersPending) {
            // Each key of clickActions must exist in this layout, because the findViewById result
            // is cast to a non-null View and a missing id makes the cast throw.
            clickActions.keys.forEach {
                (findViewById(it) as View).setOnClickListener(this)
            }
        }
    }

    // Dispatches by view id. Ids absent from clickActions do nothing, and v must be non-null
    // because of the !!.
    override fun onClick(v: View?) {
        super.onClick(v)
        //之后再进行点击
        clickActions[v!!.id]?.invoke()
    }

    // Maps each profile row to the action that opens its chooser. Each entry debounces the click,
    // clears listenersPending and selectedText, opens the dialog, and picks the confirm listener
    // according to flag.
    private val clickActions: Map<Int, () -> Unit> = mapOf(
        R.id.fl_choose_sex to {
            // The whole action is skipped when isDoubleClick reports true, so a fast second tap
            // does not open a second dialog.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                listenersPending = false
                selectedText = ""
                // flag is false until refreshUserInfo finds a stored hobby, education or profession.
                // While it is false, confirm reads "下一步" and hands off to a step listener. Once it
                // is true, confirm gets a listener that saves just this field.
                if (!flag) {
                    // showStep must run before sexConfirm is touched. It inflates a new layout and
                    // reassigns sexConfirm each time, so the listener set below binds to the button
                    // of the dialog now showing. On the very first click, sexConfirm is not
                    // initialised until showStep assigns it.
                    showStep(1)
                    sexConfirm.text = "下一步"
                    sexConfirm.setOnClickListener(StepTwoButtonListener(this))
                } else {
                    showStep(1)
                    sexConfirm.setOnClickListener(SaveProfileClickListener2(this))
                }
            }

        },

        R.id.fl_choose_birthday to {
            // In the step-by-step flow, StepOneClickListener chains birthday, then sex, hobbies,
            // education and profession. In edit mode, SaveClickListener saves the birthday alone.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                listenersPending = false
                selectedText = ""
                if (!flag) {
                    showStep(2)
                    birthdayConfirm.text = "下一步"
                    birthdayConfirm.setOnClickListener(StepOneClickListener(this))
                } else {
                    showStep(2)
                    birthdayConfirm.setOnClickListener(SaveClickListener(this))
                }
            }

        },

        R.id.fl_choose_hobby to {
            // Same pattern for hobbies: the next-step listener is used while flag is false and the
            // hobby-only submit listener once it is true.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                listenersPending = false
                selectedText = ""
                if (!flag) {
                    showStep(3)
                    hobbyConfirm.text = "下一步"
                    hobbyConfirm.setOnClickListener(ValidateInterestsClickListener(this))
                } else {
                    showStep(3)
                    hobbyConfirm.setOnClickListener(SubmitInterestsClickListener(this))
                }
            }

        },

        R.id.fl_choose_education to {
            // In the step-by-step flow, AltStepOneClickListener chains education, then sex,
            // birthday, hobbies and profession. In edit mode, SaveOnlyClickListener saves the
            // education alone.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                listenersPending = false
                selectedText = ""
                if (!flag) {
                    showStep(4)
                    educationConfirm.text = "下一步"
                    educationConfirm.setOnClickListener(AltStepOneClickListener(this))
                } else {
                    showStep(4)
                    educationConfirm.setOnClickListener(SaveOnlyClickListener(this))
                }
            }

        },

        R.id.fl_choose_profession to {
            // Same pattern for profession: the step listener while flag is false and the
            // profession save listener once it is true.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                listenersPending = false
                selectedText = ""
                if (!flag) {
                    showStep(5)
                    professionConfirm.text = "下一步"
                    professionConfirm.setOnClickListener(InterestsStepClickListener(this))
                } else {
                    showStep(5)
                    professionConfirm.setOnClickListener(SaveProfileClickListener(this))
                }
            }

        })


    // Builds and shows the bottom dialog for a field: 1 sex, 2 birthday, 3 hobbies, 4 education, 5
    // profession; any other value does nothing. Each branch makes a new dialog, reassigns the
    // matching view and confirm fields, and resets the matching selected* values to the picker's
    // starting state. Callers then attach their confirm listener.
    internal fun showStep(which: Int) {
        if (which == 1) {
            // A new dialog is made on every call, so the earlier sexDialog is dropped from the
            // field and is no longer reachable through it.
            sexDialog = MyDialog(this, R.style.transparent_dialog)
            view1 = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex, null)
            val wheelViewSex = view1.findViewById<WheelView>(R.id.wheelView_choose_sex)
            val dismiss: TextView = view1.findViewById(R.id.cancel)
            sexConfirm = view1.findViewById(R.id.confirm)
            // Cancel closes this dialog and sets listenersPending back to true. selectedSex keeps
            // whatever the wheel last reported.
            dismiss.setOnClickListener {
                sexDialog?.cancel()
                listenersPending = true
            }
            sexDialog?.setView(view1)
            val dialogWindow = sexDialog?.window
            // Makes the dialog a full-width sheet fixed to the bottom of the screen, with no decor
            // padding and the AnimDefault transition.
            if (dialogWindow != null) {
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val m = dialogWindow.attributes
                m.width = ViewGroup.LayoutParams.MATCH_PARENT
                m.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = m
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setWindowAnimations(R.style.AnimDefault)
            }
            // Taps outside the dialog do not close it, so the user leaves through the cancel or
            // confirm button.
            sexDialog?.setCanceledOnTouchOutside(false)
            sexDialog?.show()
            // offset 1 is applied to every wheel here. The listener stores the item text itself,
            // not the index, so selectedSex holds "男" or "女".
            wheelViewSex.offset = 1
            // Reset on every opening because a save listener may have rewritten it to "Male" or
            // "Female". It has to match the wheel's starting label again.
            selectedSex = SEXES[0]
            wheelViewSex.items = listOf(*SEXES)
            wheelViewSex.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> selectedSex = item!! }

        }
        if (which == 2) {
            val years = ArrayList<String>()
            val days = ArrayList<String>()

            // 1949 to 2018 gives 70 entries. The wheel shows them in order, so index 41 below is
            // 1990.
            for (i in 1949..2018) {
                years.add(i.toString())
            }
            for (i in 1..31) {
                days.add(i.toString())
            }
            birthdayDialog = MyDialog(this, R.style.transparent_dialog)
            view2 = LayoutInflater.from(this).inflate(R.layout.dialog_choose_birthday, null)
            val wheelViewYear = view2.findViewById<WheelView>(R.id.wheelView_choose_year)
            val wheelViewMonth = view2.findViewById<WheelView>(R.id.wheelView_choose_month)
            val wheelViewDay = view2.findViewById<WheelView>(R.id.wheelView_choose_day)
            val dismiss = view2.findViewById<TextView>(R.id.cancel)
            birthdayConfirm = view2.findViewById(R.id.confirm)
            dismiss.setOnClickListener {
                birthdayDialog?.cancel()
                listenersPending = true
            }
            birthdayDialog?.setView(view2)
            val dialogWindow = birthdayDialog?.window
            if (dialogWindow != null) {
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val m = dialogWindow.attributes
                m.width = ViewGroup.LayoutParams.MATCH_PARENT
                m.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = m
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setWindowAnimations(R.style.AnimDefault)
            }
            birthdayDialog?.setCanceledOnTouchOutside(false)
            birthdayDialog?.show()
            wheelViewYear.offset = 1
            wheelViewYear.items = years
            // Index 41 in years 1949..2018 is 1990 (1949 + 41), matching the default selectedYear. If
            // the range start changes, this index must change with it.
            wheelViewYear.seletion = 41
            wheelViewMonth.offset = 1
            wheelViewMonth.items = listOf(*MONTHS)
            wheelViewDay.offset = 1
            wheelViewDay.items = days
            // selectedYear, selectedMonth and selectedDay are reset to 1990, "01", "01" on each opening,
            // matching the wheels' initial positions, and then change when a wheel reports a
            // selection. Wheel items are unpadded, so choosing March gives "3", not "03".
            selectedYear = years[41]
            selectedMonth = "01"
            selectedDay = "01"
            // Each listener overwrites only its own part, so a wheel the user never moves keeps
            // the reset value set just above.
            wheelViewYear.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> selectedYear = item!! }

            wheelViewMonth.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> selectedMonth = item!! }

            wheelViewDay.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> selectedDay = item!! }

        }
        // Each opening starts with a fresh hobbies list and a zero selectedHobbyCount, so earlier
        // selections are not carried over and every tag starts unselected.
        if (which == 3) {
            // A new list per opening. The selected state of the tags is not restored from
            // userHobby.
            val hobbies = ArrayList<String>()
            selectedHobbyCount = 0
            hobbyDialog = MyDialog(this, R.style.transparent_dialog)
            view3 = LayoutInflater.from(this).inflate(R.layout.dialog_choose_hobby, null)
            val movie = view3.findViewById<TextView>(R.id.movie)
            val news = view3.findViewById<TextView>(R.id.news)
            val fiction = view3.findViewById<TextView>(R.id.fiction)
            val science = view3.findViewById<TextView>(R.id.science)
            val history = view3.findViewById<TextView>(R.id.history)
            val food = view3.findViewById<TextView>(R.id.food)
            val star = view3.findViewById<TextView>(R.id.star)
            val constellation = view3.findViewById<TextView>(R.id.constellation)
            val society = view3.findViewById<TextView>(R.id.society)
            val music = view3.findViewById<TextView>(R.id.music)
            val game = view3.findViewById<TextView>(R.id.game)
            val shopping = view3.findViewById<TextView>(R.id.shopping)
            val dismiss: TextView = view3.findViewById(R.id.cancel)
            hobbyConfirm = view3.findViewById(R.id.confirm)
            // After a cancel, selectedHobbyCount is left as it was, while the shared list is
            // emptied.
            dismiss.setOnClickListener {
                // The list is emptied before the dialog closes, so selectedHobbies also becomes empty after
                // a cancel.
                hobbies.clear()
                listenersPending = true
                hobbyDialog?.cancel()
            }
            hobbyDialog?.setView(view3)
            val dialogWindow = hobbyDialog?.window
            if (dialogWindow != null) {
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val m = dialogWindow.attributes
                m.width = ViewGroup.LayoutParams.MATCH_PARENT
                m.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = m
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setWindowAnimations(R.style.AnimDefault)
            }
            hobbyDialog?.setCanceledOnTouchOutside(false)
            hobbyDialog?.show()

            // Each tag toggles its selected state. Selecting adds the tag's text to hobbies and
            // increments selectedHobbyCount; deselecting removes that text and decrements selectedHobbyCount.
            // selectedHobbyCount therefore always equals the number of selected tags, starting from 0 each
            // time the dialog opens.
            movie.setOnClickListener {
                if (!movie.isSelected) {
                    movie.isSelected = true
                    hobbies.add(movie.text as String)
                    selectedHobbyCount++
                } else {
                    movie.isSelected = false
                    // remove drops the first equal entry. A tag's text is added only when the tag
                    // goes from unselected to selected, so each text appears at most once and the
                    // removal matches the earlier add.
                    hobbies.remove(movie.text as String)
                    selectedHobbyCount--
                }
            }

            news.setOnClickListener {
                if (!news.isSelected) {
                    news.isSelected = true
                    hobbies.add(news.text as String)
                    selectedHobbyCount++
                } else {
                    news.isSelected = false
                    hobbies.remove(news.text as String)
                    selectedHobbyCount--
                }
            }

            fiction.setOnClickListener {
                if (!fiction.isSelected) {
                    fiction.isSelected = true
                    hobbies.add(fiction.text as String)
                    selectedHobbyCount++
                } else {
                    fiction.isSelected = false
                    hobbies.remove(fiction.text as String)
                    selectedHobbyCount--
                }
            }

            science.setOnClickListener {
                if (!science.isSelected) {
                    science.isSelected = true
                    hobbies.add(science.text.toString())
                    selectedHobbyCount++
                } else {
                    science.isSelected = false
                    hobbies.remove(science.text.toString())
                    selectedHobbyCount--
                }
            }


            history.setOnClickListener {
                if (!history.isSelected) {
                    history.isSelected = true
                    hobbies.add(history.text.toString())
                    selectedHobbyCount++
                } else {
                    history.isSelected = false
                    hobbies.remove(history.text.toString())
                    selectedHobbyCount--
                }
            }


            food.setOnClickListener {
                if (!food.isSelected) {
                    food.isSelected = true
                    hobbies.add(food.text.toString())
                    selectedHobbyCount++
                } else {
                    food.isSelected = false
                    hobbies.remove(food.text.toString())
                    selectedHobbyCount--
                }
            }

            star.setOnClickListener {
                if (!star.isSelected) {
                    star.isSelected = true
                    hobbies.add(star.text.toString())
                    selectedHobbyCount++
                } else {
                    star.isSelected = false
                    hobbies.remove(star.text.toString())
                    selectedHobbyCount--
                }
            }

            constellation.setOnClickListener {
                if (!constellation.isSelected) {
                    constellation.isSelected = true
                    hobbies.add(constellation.text.toString())
                    selectedHobbyCount++
                } else {
                    constellation.isSelected = false
                    hobbies.remove(constellation.text.toString())
                    selectedHobbyCount--
                }
            }

            society.setOnClickListener {
                if (!society.isSelected) {
                    society.isSelected = true
                    hobbies.add(society.text.toString())
                    selectedHobbyCount++
                } else {
                    society.isSelected = false
                    hobbies.remove(society.text.toString())
                    selectedHobbyCount--
                }
            }

            music.setOnClickListener {
                if (!music.isSelected) {
                    music.isSelected = true
                    hobbies.add(music.text.toString())
                    selectedHobbyCount++
                } else {
                    music.isSelected = false
                    hobbies.remove(music.text.toString())
                    selectedHobbyCount--
                }
            }

            game.setOnClickListener {
                if (!game.isSelected) {
                    game.isSelected = true
                    hobbies.add(game.text.toString())
                    selectedHobbyCount++
                } else {
                    game.isSelected = false
                    hobbies.remove(game.text.toString())
                    selectedHobbyCount--
                }
            }

            shopping.setOnClickListener {
                if (!shopping.isSelected) {
                    shopping.isSelected = true
                    hobbies.add(shopping.text.toString())
                    selectedHobbyCount++
                } else {
                    shopping.isSelected = false
                    hobbies.remove(shopping.text.toString())
                    selectedHobbyCount--
                }
            }

            // selectedHobbies refers to the same list as hobbies rather than a copy. Later toggles and the
            // clear on cancel show through selectedHobbies.
            selectedHobbies = hobbies
        }
        // Same sheet setup as the sex dialog. The wheel starts at the first education label, and
        // selectedEducation is reset to it.
        if (which == 4) {
            educationDialog = MyDialog(this, R.style.transparent_dialog)
            view4 = LayoutInflater.from(this).inflate(R.layout.dialog_choose_education, null)
            val wheelViewEducation =
                view4.findViewById<WheelView>(R.id.wheelView_choose_education)
            val dismiss: TextView = view4.findViewById(R.id.cancel)
            educationConfirm = view4.findViewById(R.id.confirm)
            dismiss.setOnClickListener {
                educationDialog?.cancel()
                listenersPending = true
            }
            educationDialog?.setView(view4)
            val dialogWindow = educationDialog?.window
            if (dialogWindow != null) {
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val m = dialogWindow.attributes
                m.width = ViewGroup.LayoutParams.MATCH_PARENT
                m.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = m
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setWindowAnimations(R.style.AnimDefault)
            }
            educationDialog?.setCanceledOnTouchOutside(false)
            educationDialog?.show()
            wheelViewEducation.offset = 1
            selectedEducation = EDUCATIONS[0]
            wheelViewEducation.items = listOf(*EDUCATIONS)
            wheelViewEducation.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> selectedEducation = item!! }
        }
        // Same sheet setup for professions. selectedProfession is reset to the first label before
        // the wheel listener can change it.
        if (which == 5) {
            professionDialog = MyDialog(this, R.style.transparent_dialog)
            val inflater = LayoutInflater.from(this)
            view5 = inflater.inflate(R.layout.dialog_choose_profession, null)
            val wheelViewProfession =
                view5.findViewById<WheelView>(R.id.wheelView_choose_profession)

            val dismiss = view5.findViewById<TextView>(R.id.cancel)
            professionConfirm = view5.findViewById(R.id.confirm)
            dismiss.setOnClickListener {
                professionDialog?.cancel()
            }
            professionDialog?.setView(view5)
            val dialogWindow = professionDialog?.window
            if (dialogWindow != null) {
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val m = dialogWindow.attributes
                m.width = ViewGroup.LayoutParams.MATCH_PARENT
                m.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = m
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setWindowAnimations(R.style.AnimDefault)
            }
            professionDialog?.setCanceledOnTouchOutside(false)
            professionDialog?.show()

            wheelViewProfession.offset = 1
            selectedProfession = PROFESSIONS[0]
            wheelViewProfession.items = listOf(*PROFESSIONS)
            wheelViewProfession.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> selectedProfession = item!! }

        }


    }


    // Asks UserManager to reload the base profile, then in the callback copies five values into
    // the user* fields and updates the labels. If hobby, education and profession are all empty
    // strings, every label reads "请选择" and flag is false. Otherwise the labels show the stored
    // values, the tip is hidden and flag is true.
    @SuppressLint("SetTextI18n")
    internal fun refreshUserInfo() {
        UserManager.refreshUserBaseInfo(
            true,
            createCallbackNoParams {
                // userBaseInfo is read with !!, so the callback relies on refreshUserBaseInfo
                // having filled it before it runs.
                userSex = UserManager.userBaseInfo!!.userSex.value
                userBirthday = UserManager.userBaseInfo!!.userBirthday
                userHobby = UserManager.userBaseInfo!!.userHobby
                userEducation = UserManager.userBaseInfo!!.userEducationBackground
                userProfession = UserManager.userBaseInfo!!.userJob
                // Only these three fields decide the mode. Sex and birthday play no part, and if
                // any one of the three is non-empty the screen switches to single-field saving.
                if (userHobby == "" && userEducation == "" && userProfession == "") {
                    findViewById<TextView>(R.id.confirm_sex).text = "请选择"
                    findViewById<TextView>(R.id.confirm_birthday).text = "请选择"
                    findViewById<TextView>(R.id.confirm_hobby).text = "请选择"
                    findViewById<TextView>(R.id.confirm_education).text = "请选择"
                    findViewById<TextView>(R.id.confirm_profession).text = "请选择"
                    flag = false
                } else {
                    findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    // userSex is compared against the enum value texts. Any other value leaves the
                    // sex label as it was.
                    if (userSex == "Female") {
                        findViewById<TextView>(R.id.confirm_sex).text = "女"
                    } else if (userSex == "Male") {
                        findViewById<TextView>(R.id.confirm_sex).text = "男"
                    }

                    // The stored birthday is split on "-" and parts 0 to 2 are shown. For example,
                    // "1990-01-01" becomes 1990年01月01日, so the value needs at least two dashes.
                    val birthdayParts = userBirthday!!.split("-")
                    for (i in 0 until birthdayParts.size) {
                        findViewById<TextView>(R.id.confirm_birthday).text =
                                birthdayParts[0] + "年" + birthdayParts[1] + "月" + birthdayParts[2] + "日"
                    }


                    // Only the first comma-separated hobby is shown, followed by 等. For example,
                    // "电影,音乐,游戏" displays as 电影等.
                    val hobbyParts = userHobby!!.split(",")
                    for (j in 0 until hobbyParts.size) {
                        findViewById<TextView>(R.id.confirm_hobby).text =
                                hobbyParts[0] + "等"
                    }

                    findViewById<TextView>(R.id.confirm_education).text = userEducation
                    findViewById<TextView>(R.id.confirm_profession).text = userProfession
                    // From here on, the clickActions entries attach the single-field save
                    // listeners.
                    flag = true
                }
            })

    }

    // Reloading on every resume keeps flag and the labels in step with the server after the user
    // returns to this screen.
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_profile
    }

    // First link of the flow that starts from sex and goes on to birthday, hobbies, education and
    // profession. Each later step is a nested class holding its parent, and reaches the activity
    // by walking up the parent chain.
    class StepTwoButtonListener(private val activity: EditProfileActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The current dialog is cancelled before showStep(2) so that only one sheet is
            // visible. The new birthdayConfirm is set only after showStep has assigned it.
            activity.sexDialog?.cancel()
            activity.showStep(2)
            activity.birthdayConfirm.text = "下一步"
            activity.birthdayConfirm.setOnClickListener(StepThreeButtonListener(this))
        }

        /**
         * Reaches the activity through parent.activity, one level up the chain.
         */
        class StepThreeButtonListener(private val parent: StepTwoButtonListener) : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = parent.activity
                activity.birthdayDialog?.cancel()
                activity.showStep(3)
                activity.hobbyConfirm.text = "下一步"
                activity.hobbyConfirm.setOnClickListener(StepFourButtonListener(this))
            }

            /**
             * The hobby step does not advance until at least three tags are selected. Below that a
             * tip is shown and the hobby dialog stays open.
             */
            class StepFourButtonListener(private val parent: StepThreeButtonListener) : View.OnClickListener {
                override fun onClick(v: View?) {
                    val activity = parent.parent.activity
                    if (activity.selectedHobbyCount < 3)
                        Tools.showTip(activity, "请至少选择3项！")
                    else {
                        activity.hobbyDialog?.cancel()
                        activity.showStep(4)
                        activity.educationConfirm.text = "下一步"
                        activity.educationConfirm.setOnClickListener(StepFiveButtonListener(this))
                    }
                }

                /**
                 * Education is the fourth step. Profession comes last, and its confirm button is
                 * labelled 完成 instead of 下一步.
                 */
                class StepFiveButtonListener(private val parent: StepFourButtonListener) : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val activity = parent.parent.parent.activity
                        activity.educationDialog?.cancel()
                        activity.showStep(5)
                        activity.professionConfirm.text = "完成"
                        activity.professionConfirm.setOnClickListener(FinishButtonListener(this))
                    }

                    /**
                     * Final step: turns the collected selections into server formats, closes the
                     * profession dialog, sends every field in one updateUserInformation call and
                     * hides the tip.
                     */
                    class FinishButtonListener(private val parent: StepFiveButtonListener) : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val activity = parent.parent.parent.parent.activity
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                // The conversion is safe to repeat: once selectedSex is "Male" or
                                // "Female", neither branch matches and it stays the same.
                                // UserSexType.valueOf needs an exact constant name.
                                if (activity.selectedSex == "男")
                                    activity.selectedSex = "Male"
                                else if (activity.selectedSex == "女")
                                    activity.selectedSex = "Female"
                                //判断月份是否是一位数
                                if (activity.selectedMonth.length == 1) {
                                    // Padding example: a month of "3" becomes "03", while "11" is
                                    // left as it is.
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
                                    // Each hobby is added with a trailing comma. For example,
                                    // three hobbies A, B, C give "A,B,C,".
                                    activity.selectedText = activity.selectedText + activity.selectedHobbies[i] + ","
                                }
                                // The hobby step required three or more tags, so the text is
                                // non-empty here and this removes exactly the last comma, leaving
                                // "A,B,C".
                                activity.selectedText = activity.selectedText.substring(0, activity.selectedText.length - 1)
                                activity.professionDialog?.cancel()
                                activity.listenersPending = true
                                // The argument order is profession, education, hobbies, birthday,
                                // sex, then the callback, which the other save listeners follow
                                // too.
                                UserManager.updateUserInformation(
                                    activity.selectedProfession,
                                    activity.selectedEducation,
                                    activity.selectedText,
                                    activity.selectedBirthday,
                                    UserSexType.valueOf(activity.selectedSex),
                                    FinishSaveCallback(this)
                                )
                                // Hidden at once rather than waiting for refreshUserInfo, which
                                // hides it too once a stored value exists.
                                activity.tv_tip.visibility = View.GONE
                            }
                        }

                        /**
                         * A function-type object given to updateUserInformation as its completion
                         * callback. It walks five parents up to the activity and reloads the
                         * profile.
                         */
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

    // Edit-mode save for sex alone. It converts the wheel label and passes the stored profession,
    // education, hobby and birthday back unchanged. Those four fields were assigned in the same
    // refreshUserInfo callback that set flag true, which is the only path to this listener.
    class SaveProfileClickListener2(private val activity: EditProfileActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if(activity.selectedSex == "男")
                activity.selectedSex = "Male"
            else if(activity.selectedSex == "女")
                activity.selectedSex = "Female"
            activity.sexDialog?.cancel()
            activity.listenersPending = true
            // listenersPending is set back before the request, so the rows can be used again while
            // the update is still pending.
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

    // Birthday-first flow: after the birthday dialog it opens sex, hobbies, education and
    // profession. It uses nested lambdas instead of separate classes, and it skips the birthday
    // step because that value is already in the selected fields.
    class StepOneClickListener : View.OnClickListener {
        var activity: EditProfileActivity

        constructor(activity: EditProfileActivity) : super() {
            this.activity = activity
        }

        override fun onClick(v: View?) {
            activity.birthdayDialog?.cancel()
            activity.showStep(1)
            activity.sexConfirm.text = "下一步"
            // This lambda is attached to the sexConfirm that showStep(1) has just created, so it
            // belongs to the visible sex dialog.
            activity.sexConfirm.setOnClickListener {
                activity.sexDialog?.cancel()
                activity.showStep(3)
                activity.hobbyConfirm.text = "下一步"
                activity.hobbyConfirm.setOnClickListener {
                    // The same three-tag minimum as StepFourButtonListener. With fewer, a tip is
                    // shown and nothing advances.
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
                                // Mirrors FinishButtonListener: sex conversion, date padding and
                                // hobby joining, followed by one save of all fields and a profile
                                // reload.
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

    // Edit-mode save for the birthday alone. It pads the wheel values and sends the stored
    // profession, education, hobby and sex. userSex must be a UserSexType constant name for
    // valueOf, such as "Male".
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
            // The update starts before the dialog is cancelled. The reload in the callback
            // refreshes the birthday label from the server.
            UserManager.updateUserInformation(activity.userProfession!!, activity.userEducation!!,
                activity.userHobby!!, activity.selectedBirthday, UserSexType.valueOf(activity.userSex!!)) { activity.refreshUserInfo() }

            activity.birthdayDialog?.cancel()
            activity.listenersPending = true
        }
    }

    // Education-first flow: after the education dialog it opens sex, birthday and hobbies, then
    // jumps straight to profession, because selectedEducation already holds the choice.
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
                            // Step 4 is skipped here: going from hobbies straight to profession
                            // keeps the education picked at the start of this flow.
                            activity.showStep(5)
                            activity.professionConfirm.text = "完成"
                            activity.professionConfirm.setOnClickListener {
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

    // Edit-mode save for education alone. Only selectedEducation comes from the picker; the other
    // four values are the stored ones from refreshUserInfo.
    class SaveOnlyClickListener : View.OnClickListener {
        var activity: EditProfileActivity

        constructor(activity: EditProfileActivity) : super() {
            this.activity = activity
        }

        override fun onClick(v: View?) {
            // userSex goes through UserSexType.valueOf as it is, so it has to be an exact constant
            // name such as "Male".
            UserManager.updateUserInformation(activity.userProfession!!, activity.selectedEducation,
                activity.userHobby!!, activity.userBirthday!!, UserSexType.valueOf(activity.userSex!!)) { activity.refreshUserInfo() }
            activity.educationDialog?.cancel()
            activity.listenersPending = true
        }
    }
}
