/*
 * Fills the three detail fields of a ClassifyDetailActivity from its launch intent during ARouter
 * injection; the cast in inject throws for any other target.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClassifyDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ClassifyDetailActivity
    substitute.detailType = substitute.intent.getIntExtra("detail_type", substitute.detailType)
    substitute.detailTypeId = substitute.intent.getIntExtra("detail_type_id", substitute.detailTypeId)
    // A missing or null "detail_name" keeps the existing detailName instead of writing null; the
    // two int extras above fall back the same way through their defaults.
    substitute.detailName = substitute.intent.getStringExtra("detail_name") ?: substitute.detailName
  }
}
