package com.melnerex.desktop.mvp.view.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.abase.view.weight.MyDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.EditProfileContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import com.melnerex.universal.extentions.LifecycleOwner
import com.melnerex.universal.utils.NoDoubleClickUtils
import com.melnerex.universal.widget.WheelView

@Route(path = "/view/activity/edit_profile")
class EditProfileActivity : BaseMvpActivity<Any>(), EditProfileContract.View {

    companion object {
        private val SEXES = arrayOf("男", "女")
        private val MONTHS = arrayOf(
            "1", "2", "3", "4",
            "5", "6", "7", "8",
            "9", "10", "11", "12"
        )
        private val EDUCATIONS = arrayOf("小学", "初中", "高中", "专科", "本科", "硕士", "博士")
        private val PROFESSIONS =
            arrayOf("在校学生", "公司职员", "事业单位员工", "私营企业主", "自由职业者", "待业", "其他")
    }

    private var sexDialog: MyDialog? = null
    private var birthdayDialog: MyDialog? = null
    private var hobbyDialog: MyDialog? = null
    private var educationDialog: MyDialog? = null
    private var professionDialog: MyDialog? = null

    /**
     * Chooses between the step-by-step flow (false) and single-field saving (true); set only in
     * bindUserInfo.
     */
    private var flag = false

    // 个人信息的View和confirm的View
    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var view3: View
    private lateinit var view4: View
    private lateinit var view5: View
    private lateinit var confirm1: TextView
    private lateinit var confirm2: TextView
    private lateinit var confirm3: TextView
    private lateinit var confirm4: TextView
    private lateinit var confirm5: TextView

    //性别 生日 兴趣 教育背景 职业
    private var userSex: String? = null
    private var userBirthday: String? = null
    private var userHobby: String? = null
    private var userEducation: String? = null
    private var userProfession: String? = null

    // 选择信息的String
    private lateinit var hobbys: ArrayList<String>
    /**
     * Defaults used if the matching wheel is never moved; they match the first item of each list
     * and the year preselected in the birthday dialog.
     */
    private var whichSex = "男"
    private var currentDate = "1990-01-01"
    private var whichYear = "1990"
    private var whichMonth = "01"
    private var whichDay = "01"
    private var content = ""
    private var whichEducation = "小学"
    private var whichProfession = "在校学生"
    private var hobbyCount = 0

    private var clickFlag = true


    override fun initView() {
        AppUtils.styleSplitBar(findViewById<LinearLayout>(R.id.ll_container))

        setToolbarTitle("修改资料")

        // If the user is not logged in, the screen closes before any view is bound or any click
        // listener is registered.
        if (!UserManager.checkLoginOrRoute()) {
            finish()
            return
        }

        // The nickname is shown only when userId is non-zero. A null base info leaves the text
        // null.
        if (UserManager.userId != 0L) {
            val tv = findViewById<TextView>(R.id.tv_nickname)
            tv?.text = UserManager.userBaseInfo?.nickName
        }

        // clickFlag is set false when a chooser opens and set back to true by the cancel buttons.
        // Listeners are registered only while it is true.
        if (clickFlag) {
            clickActions.keys.forEach {
                (findViewById(it) as View).setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        //之后再进行点击
        clickActions[v!!.id]?.invoke()
    }

    /**
     * Keys are the view ids that initView registers with this activity as click listener. Values
     * run from onClick. Every entry skips rapid repeat taps through NoDoubleClickUtils, clears
     * content and opens the matching dialog (1 to 5).
     */
    private val clickActions: Map<Int, () -> Unit> = mapOf(
        R.id.fl_choose_sex to {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                clickFlag = false
                content = ""
                // flag is false until bindUserInfo finds a stored hobby, education or profession.
                // While it is false, confirm reads "下一步" and hands off to a step listener. Once it
                // is true, confirm gets a listener that saves just this field.
                if (!flag) {
                    // showDialog must run before confirm1 is touched. It inflates a new layout and
                    // reassigns confirm1 each time, so the listener set below binds to the button
                    // of the dialog now showing. On the very first click, confirm1 is not
                    // initialised until showDialog assigns it.
                    showDialog(1)
                    confirm1.text = "下一步"
                    confirm1.setOnClickListener(StepTwoButtonListener(this))
                } else {
                    showDialog(1)
                    confirm1.setOnClickListener(SaveProfileClickListener2(this))
                }
            }

        },

        R.id.fl_choose_birthday to {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                clickFlag = false
                content = ""
                if (!flag) {
                    showDialog(2)
                    confirm2.text = "下一步"
                    confirm2.setOnClickListener(StepOneClickListener(this))
                } else {
                    showDialog(2)
                    confirm2.setOnClickListener(SaveClickListener(this))
                }
            }

        },

        R.id.fl_choose_hobby to {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                clickFlag = false
                content = ""
                if (!flag) {
                    showDialog(3)
                    confirm3.text = "下一步"
                    confirm3.setOnClickListener(ValidateInterestsClickListener(this))
                } else {
                    showDialog(3)
                    confirm3.setOnClickListener(SubmitInterestsClickListener(this))
                }
            }

        },

        R.id.fl_choose_education to {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                clickFlag = false
                content = ""
                if (!flag) {
                    showDialog(4)
                    confirm4.text = "下一步"
                    confirm4.setOnClickListener(AltStepOneClickListener(this))
                } else {
                    showDialog(4)
                    confirm4.setOnClickListener(SaveOnlyClickListener(this))
                }
            }

        },

        R.id.fl_choose_profession to {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                clickFlag = false
                content = ""
                if (!flag) {
                    showDialog(5)
                    confirm5.text = "下一步"
                    confirm5.setOnClickListener(InterestsStepClickListener(this))
                } else {
                    showDialog(5)
                    confirm5.setOnClickListener(SaveProfileClickListener(this))
                }
            }

        })


    private fun showDialog(which: Int) {
        if (which == 1) {
            sexDialog = MyDialog(this, R.style.transparent_dialog)
            view1 = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex, null)
            val wheelViewSex = view1.findViewById<WheelView>(R.id.wheelView_choose_sex)
            val dismiss: TextView = view1.findViewById(R.id.cancel)
            confirm1 = view1.findViewById(R.id.confirm)
            dismiss.setOnClickListener {
                sexDialog?.cancel()
                clickFlag = true
            }
            sexDialog?.setView(view1)
            val dialogWindow = sexDialog?.window
            // The window lays out as a full-width, content-height sheet anchored to the bottom of
            // the screen, with its default decor padding removed.
            if (dialogWindow != null) {
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val m = dialogWindow.attributes
                m.width = ViewGroup.LayoutParams.MATCH_PARENT
                m.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = m
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setWindowAnimations(R.style.AnimDefault)
            }
            // Touching outside does not close the chooser; only cancel or the confirm handlers do.
            // The same holds for every dialog below.
            sexDialog?.setCanceledOnTouchOutside(false)
            sexDialog?.show()
            // offset 1 is applied to every wheel here. The listener stores the item text itself,
            // not the index, so whichSex holds "男" or "女".
            wheelViewSex.offset = 1
            wheelViewSex.items = listOf(*SEXES)
            wheelViewSex.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> whichSex = item!! }

        }
        if (which == 2) {
            val years = ArrayList<String>()
            val days = ArrayList<String>()

            for (i in 1949..2018) {
                years.add(i.toString())
            }
            // Every month offers days 1 to 31; the day list does not depend on the chosen month or
            // year.
            for (i in 1..31) {
                days.add(i.toString())
            }
            birthdayDialog = MyDialog(this, R.style.transparent_dialog)
            view2 = LayoutInflater.from(this).inflate(R.layout.dialog_choose_birthday, null)
            val wheelViewYear = view2.findViewById<WheelView>(R.id.wheelView_choose_year)
            val wheelViewMonth = view2.findViewById<WheelView>(R.id.wheelView_choose_month)
            val wheelViewDay = view2.findViewById<WheelView>(R.id.wheelView_choose_day)
            val dismiss = view2.findViewById<TextView>(R.id.cancel)
            confirm2 = view2.findViewById(R.id.confirm)
            dismiss.setOnClickListener {
                birthdayDialog?.cancel()
                clickFlag = true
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
            // Index 41 in years 1949..2018 is 1990 (1949 + 41), matching the default whichYear. If
            // the range start changes, this index must change with it.
            wheelViewYear.seletion = 41
            wheelViewMonth.offset = 1
            wheelViewMonth.items = listOf(*MONTHS)
            wheelViewDay.offset = 1
            wheelViewDay.items = days
            // whichYear, whichMonth and whichDay change only when a wheel reports a selection. If
            // a wheel is never moved, the field keeps its previous value, initially 1990, "01",
            // "01". Wheel items are unpadded, so choosing March gives "3", not "03".
            wheelViewYear.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> whichYear = item!! }

            wheelViewMonth.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> whichMonth = item!! }

            wheelViewDay.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> whichDay = item!! }

        }
        // Each opening starts with a fresh hobbies list and a zero hobbyCount, so earlier
        // selections are not carried over and every tag starts unselected.
        if (which == 3) {
            val hobbies = ArrayList<String>()
            hobbyCount = 0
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
            confirm3 = view3.findViewById(R.id.confirm)
            dismiss.setOnClickListener {
                // The list is emptied before the dialog closes, so hobbys also becomes empty after
                // a cancel.
                hobbies.clear()
                clickFlag = true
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
            // increments hobbyCount; deselecting removes that text and decrements hobbyCount.
            // hobbyCount therefore always equals the number of selected tags, starting from 0 each
            // time the dialog opens.
            movie.setOnClickListener {
                if (!movie.isSelected) {
                    movie.isSelected = true
                    hobbies.add(movie.text as String)
                    hobbyCount++
                } else {
                    movie.isSelected = false
                    hobbies.remove(movie.text as String)
                    hobbyCount--
                }
            }

            news.setOnClickListener {
                if (!news.isSelected) {
                    news.isSelected = true
                    hobbies.add(news.text as String)
                    hobbyCount++
                } else {
                    news.isSelected = false
                    hobbies.remove(news.text as String)
                    hobbyCount--
                }
            }

            fiction.setOnClickListener {
                if (!fiction.isSelected) {
                    fiction.isSelected = true
                    hobbies.add(fiction.text as String)
                    hobbyCount++
                } else {
                    fiction.isSelected = false
                    hobbies.remove(fiction.text as String)
                    hobbyCount--
                }
            }

            science.setOnClickListener {
                if (!science.isSelected) {
                    science.isSelected = true
                    hobbies.add(science.text.toString())
                    hobbyCount++
                } else {
                    science.isSelected = false
                    hobbies.remove(science.text.toString())
                    hobbyCount--
                }
            }


            history.setOnClickListener {
                if (!history.isSelected) {
                    history.isSelected = true
                    hobbies.add(history.text.toString())
                    hobbyCount++
                } else {
                    history.isSelected = false
                    hobbies.remove(history.text.toString())
                    hobbyCount--
                }
            }


            food.setOnClickListener {
                if (!food.isSelected) {
                    food.isSelected = true
                    hobbies.add(food.text.toString())
                    hobbyCount++
                } else {
                    food.isSelected = false
                    hobbies.remove(food.text.toString())
                    hobbyCount--
                }
            }

            star.setOnClickListener {
                if (!star.isSelected) {
                    star.isSelected = true
                    hobbies.add(star.text.toString())
                    hobbyCount++
                } else {
                    star.isSelected = false
                    hobbies.remove(star.text.toString())
                    hobbyCount--
                }
            }

            constellation.setOnClickListener {
                if (!constellation.isSelected) {
                    constellation.isSelected = true
                    hobbies.add(constellation.text.toString())
                    hobbyCount++
                } else {
                    constellation.isSelected = false
                    hobbies.remove(constellation.text.toString())
                    hobbyCount--
                }
            }

            society.setOnClickListener {
                if (!society.isSelected) {
                    society.isSelected = true
                    hobbies.add(society.text.toString())
                    hobbyCount++
                } else {
                    society.isSelected = false
                    hobbies.remove(society.text.toString())
                    hobbyCount--
                }
            }

            music.setOnClickListener {
                if (!music.isSelected) {
                    music.isSelected = true
                    hobbies.add(music.text.toString())
                    hobbyCount++
                } else {
                    music.isSelected = false
                    hobbies.remove(music.text.toString())
                    hobbyCount--
                }
            }

            game.setOnClickListener {
                if (!game.isSelected) {
                    game.isSelected = true
                    hobbies.add(game.text.toString())
                    hobbyCount++
                } else {
                    game.isSelected = false
                    hobbies.remove(game.text.toString())
                    hobbyCount--
                }
            }

            shopping.setOnClickListener {
                if (!shopping.isSelected) {
                    shopping.isSelected = true
                    hobbies.add(shopping.text.toString())
                    hobbyCount++
                } else {
                    shopping.isSelected = false
                    hobbies.remove(shopping.text.toString())
                    hobbyCount--
                }
            }

            // hobbys refers to the same list as hobbies rather than a copy. Later toggles and the
            // clear on cancel show through hobbys.
            hobbys = hobbies
        }
        if (which == 4) {
            educationDialog = MyDialog(this, R.style.transparent_dialog)
            view4 = LayoutInflater.from(this).inflate(R.layout.dialog_choose_education, null)
            val wheelViewEducation =
                view4.findViewById<WheelView>(R.id.wheelView_choose_education)
            val dismiss: TextView = view4.findViewById(R.id.cancel)
            confirm4 = view4.findViewById(R.id.confirm)
            dismiss.setOnClickListener {
                educationDialog?.cancel()
                clickFlag = true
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
            wheelViewEducation.items = listOf(*EDUCATIONS)
            wheelViewEducation.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> whichEducation = item!! }
        }
        if (which == 5) {
            professionDialog = MyDialog(this, R.style.transparent_dialog)
            val inflater = LayoutInflater.from(this)
            view5 = inflater.inflate(R.layout.dialog_choose_profession, null)
            val wheelViewProfession =
                view5.findViewById<WheelView>(R.id.wheelView_choose_profession)

            val dismiss = view5.findViewById<TextView>(R.id.cancel)
            confirm5 = view5.findViewById(R.id.confirm)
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
            wheelViewProfession.items = listOf(*PROFESSIONS)
            wheelViewProfession.onWheelViewListener =
                WheelView.OnWheelViewListener { selectedIndex, item -> whichProfession = item!! }

        }


    }


    /**
     * Refreshes the base info, then fills the summary rows inside a callback tied to this
     * activity's lifecycle. If hobby, education and profession are all empty strings, every row
     * shows "请选择" and flag stays false. Otherwise the tip is hidden, stored values are shown and
     * flag becomes true.
     */
    @SuppressLint("SetTextI18n")
    private fun bindUserInfo() {
        UserManager.refreshUserBaseInfo(
            true,
            LifecycleOwner.createCallbackNoParams(this) {
                userSex = UserManager.userBaseInfo!!.userSex.value
                userBirthday = UserManager.userBaseInfo!!.userBirthday
                userHobby = UserManager.userBaseInfo!!.userHobby
                userEducation = UserManager.userBaseInfo!!.userEducationBackground
                userProfession = UserManager.userBaseInfo!!.userJob
                // Sex and birthday are not part of this test. A profile with only those set still
                // counts as empty.
                if (userHobby == "" && userEducation == "" && userProfession == "") {
                    findViewById<TextView>(R.id.confirm_sex).text = "请选择"
                    findViewById<TextView>(R.id.confirm_birthday).text = "请选择"
                    findViewById<TextView>(R.id.confirm_hobby).text = "请选择"
                    findViewById<TextView>(R.id.confirm_education).text = "请选择"
                    findViewById<TextView>(R.id.confirm_profession).text = "请选择"
                    flag = false
                } else {
                    findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                    // Only "Female" and "Male" are mapped. Any other value leaves the sex row text
                    // as it already was.
                    if (userSex == "Female") {
                        findViewById<TextView>(R.id.confirm_sex).text = "女"
                    } else if (userSex == "Male") {
                        findViewById<TextView>(R.id.confirm_sex).text = "男"
                    }

                    // The birthday must have at least three "-"-separated parts, or indexing below
                    // throws. For example, "1990-3-5" is shown as "1990年3月5日".
                    val birthdayParts = userBirthday!!.split("-")
                    for (i in 0 until birthdayParts.size) {
                        findViewById<TextView>(R.id.confirm_birthday).text =
                                birthdayParts[0] + "年" + birthdayParts[1] + "月" + birthdayParts[2] + "日"
                    }


                    // Only the first comma-separated hobby is shown, followed by "等". For example,
                    // "电影,音乐" displays as "电影等", and a single hobby "电影" as "电影等".
                    val hobbyParts = userHobby!!.split(",")
                    for (j in 0 until hobbyParts.size) {
                        findViewById<TextView>(R.id.confirm_hobby).text =
                                hobbyParts[0] + "等"
                    }

                    findViewById<TextView>(R.id.confirm_education).text = userEducation
                    findViewById<TextView>(R.id.confirm_profession).text = userProfession
                    flag = true
                }
            })

    }

    /**
     * Runs on every resume, so the summary and flag are refreshed after returning from any other
     * screen.
     */
    override fun onResume() {
        super.onResume()
        bindUserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_profile
    }


}
