/*
 * Immutable value record of two Boolean flags, a nullable download link and description, and an
 * Int version number.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UpGrandeRsp(
  val isUpGrande: Boolean,
  val isForceUpGrande: Boolean,
  val downloadLink: String?,
  val newVersionNo: Int,
  val newVersionDesc: String?
)
