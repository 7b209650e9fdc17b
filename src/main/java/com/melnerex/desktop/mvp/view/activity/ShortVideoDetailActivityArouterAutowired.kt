/*
 * Copies the launching intent's extras into a ShortVideoDetailActivity when ARouter.inject is
 * called on it.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean

class `ShortVideoDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
      ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShortVideoDetailActivity
    substitute.detailData = substitute.intent.getParcelableExtra<ShortVideoRowBean>("detail_data") 
    // The current field value is passed as the fallback, so a missing "type" extra leaves
    // contentType at -1, while a missing "detail_data" leaves detailData null.
    substitute.contentType = substitute.intent.getIntExtra("type", substitute.contentType) 
    
  }
}
