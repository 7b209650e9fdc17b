package com.melnerex.universal.extentions

import com.bumptech.glide.request.RequestOptions
import com.melnerex.universal.glidetransform.GlideRoundTransform

/**
 * 圆角图片的加载选项
 */
val glideRoundTransformOptions: RequestOptions by lazy { RequestOptions().transform(GlideRoundTransform(5)) }
