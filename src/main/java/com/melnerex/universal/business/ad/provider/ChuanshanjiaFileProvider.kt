/*
 * Empty FileProvider subclass; all behaviour comes from androidx FileProvider.
 */
package com.melnerex.universal.business.ad.provider

import androidx.core.content.FileProvider

class ChuanshanjiaFileProvider : FileProvider()
