/*
 * Lets the user bind an inviter's code, or shows the binding that already exists. On start,
 * checkBindingState refreshes user info and then either shows the bound state or installs the
 * input listeners and focuses the field, so the listeners exist only for unbound users. Both the
 * keyboard's Go action and the submit button call submitCode. It rejects blank input and calls
 * UserManager.bindInvitationCode. On success it hides the keyboard and refreshes user info again
 * before switching to the bound state, so the hint shows the new parent id.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.BindingInvitationCodeContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_binding_invitation_code.*

@Route(path = "/view/activity/binding_invitation_code")
class BindingInvitationCodeActivity : BaseMvpActivity<Nothing>(), BindingInvitationCodeContract.View {

    override fun initView() {
        AppUtils.styleSplitBar(ll_container)
        setToolbarTitle("绑定邀请码")
        checkBindingState()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_binding_invitation_code
    }

    /**
     * 焦点给到邀请码输入框，并弹出键盘
     */
    fun focusInput() {
        // The field is made focusable, including in touch mode, before requestFocus so the focus
        // request can succeed; the soft input mode then asks the window to keep the keyboard
        // shown.
        et_input_invitation_code.isFocusable = true
        et_input_invitation_code.isFocusableInTouchMode = true
        et_input_invitation_code.requestFocus()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    /**
     * 设置输入框的键盘事件，点击键盘的提交按钮，提交绑定请求
     */
    fun setListeners() {
        // Only the Go action submits and returns true to consume the event; any other action
        // returns false so default handling continues.
        et_input_invitation_code.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitCode(textView.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // 设置提交按钮点击事件
        btn_submit.setOnClickListener {
            // The text is read when the button is tapped, not when the listener is set.
            submitCode(et_input_invitation_code.text.toString())
        }
    }

    /**
     * 收起软键盘
     */
    fun hideKeyboard(view: View) {
        // Hiding uses the given view's window token, with 0 meaning no extra flags.
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 提交邀请码
     */
    fun submitCode(code: String) {
        // isBlank rejects both empty and whitespace-only input, e.g. "   " shows the toast and
        // sends nothing; non-blank text is sent exactly as typed.
        if (code.isBlank()) {
            Toast.makeText(this, "请输入邀请码！", Toast.LENGTH_SHORT).show()
            return
        }
        // Only a true result changes the page; on false the page stays as it is and nothing is
        // shown.
        UserManager.bindInvitationCode(code) { bSuccess ->
            if (bSuccess) {
                Toast.makeText(this, "绑定成功！", Toast.LENGTH_SHORT).show()
                // 收起弹出的键盘
                hideKeyboard(et_input_invitation_code)
                // 刷新信息以更新导师信息
                UserManager.refreshUserBaseInfo(true){
                    // showBoundState runs inside the refresh callback so it reads the updated
                    // parentUserId rather than the value held before binding.
                    showBoundState()
                }
            }
        }
    }

    /**
     * 校验绑定状态
     */
    fun checkBindingState() {
        // 刷新用户信息后，根据是否已有师傅决定页面状态
        UserManager.refreshUserBaseInfo(false) {
            // The callback runs after the refresh, so this reads fresh info; a parentUserId of 0
            // means no inviter, and any other value means the user is already bound.
            val userInfo = UserManager.getUserBaseInfo()!!
            if (userInfo.parentUserId != 0L) {
                // 已绑定导师
                showBoundState()
            } else {
                // 未绑定导师
                setListeners()
                focusInput()
            }
        }
    }

    /**
     * 展示请求绑定导师之后的效果，  绑定按钮消失、输入框置灰、展示导师信息等
     */
    fun showBoundState() {
        // Hiding the button and disabling the field leaves no way to submit again; the hint shows
        // the parent user's numeric id.
        btn_submit.visibility = View.GONE
        val userInfo = UserManager.getUserBaseInfo()!!
        et_input_invitation_code.hint = "我的师傅：${userInfo.parentUserId}"
        et_input_invitation_code.isEnabled = false
    }

}
