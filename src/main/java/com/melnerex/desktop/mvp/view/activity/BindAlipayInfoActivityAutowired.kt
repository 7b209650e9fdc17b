/*
 * Copies route extras from the activity's intent into BindAlipayInfoActivity's Autowired fields
 * when ARouter's inject is called on it, as initView does before reading them.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindAlipayInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BindAlipayInfoActivity

        // Int and long extras fall back to the field's current value, so a missing extra leaves -1
        // or 0L, which initView treats as absent. String extras become null when missing.
        substitute.actionType = substitute.intent.getIntExtra("action_type", substitute.actionType)
        substitute.alipayRealName =
            substitute.intent.getStringExtra("alipay_real_name")

        substitute.alipayAccount =
            substitute.intent.getStringExtra("alipay_account")

        substitute.withdrawSettingId = substitute.intent.getLongExtra("app_withdraw_setting_id", substitute.withdrawSettingId)
        substitute.withdrawType = substitute.intent.getIntExtra("withdraw_type", substitute.withdrawType)
    }

}
