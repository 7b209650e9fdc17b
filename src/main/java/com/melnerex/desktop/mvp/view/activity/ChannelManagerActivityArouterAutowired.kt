/*
 * Fills channelType of a ChannelManagerActivity from its launch intent during ARouter injection,
 * and also looks up the router's SerializationService into a field.
 */
package com.melnerex.desktop.mvp.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChannelManagerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ChannelManagerActivity
    // The current value is passed as the default, so a missing "type" extra leaves channelType
    // unchanged.
    substitute.channelType = substitute.intent.getIntExtra("type", substitute.channelType)
  }
}
