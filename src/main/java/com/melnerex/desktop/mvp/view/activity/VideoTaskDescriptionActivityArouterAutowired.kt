/*
 * Reads the sign-in day count of a VideoTaskDescriptionActivity from its launch intent during
 * ARouter injection.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoTaskDescriptionActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VideoTaskDescriptionActivity
    // With no "sign_in_day_count" extra, the field's current value is passed back as the default,
    // so it stays as it was.
    substitute.signInDayCount = substitute.intent.getIntExtra("sign_in_day_count", substitute.signInDayCount)
  }
}
