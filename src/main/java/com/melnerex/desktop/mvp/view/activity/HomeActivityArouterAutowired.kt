/*
 * Copies four string extras of HomeActivity's launch intent into its source and push fields during
 * ARouter injection, after looking up the SerializationService.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HomeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as HomeActivity
    // Each extra is read on its own with an elvis fallback, so an intent with only "pushType"
    // changes pushType and leaves from, pushJump and pushOther as they were.
    substitute.from = substitute.intent.getStringExtra("from") ?: substitute.from
    substitute.pushType = substitute.intent.getStringExtra("pushType") ?: substitute.pushType
    substitute.pushJump = substitute.intent.getStringExtra("pushJump") ?: substitute.pushJump
    substitute.pushOther = substitute.intent.getStringExtra("pushOther") ?: substitute.pushOther
  }
}
