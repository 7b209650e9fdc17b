package com.melnerex.apiclient.apis.adcamp.models

/**
 * DownloadLink and NewVersionDesc are nullable, so callers must handle missing values even when
 * IsUpGrande is true.
 */
data class UpGrandeRsp(
  val IsUpGrande: Boolean,
  val IsForceUpGrande: Boolean,
  val DownloadLink: String?,
  val NewVersionNo: Int,
  val NewVersionDesc: String?
)
