/*
 * Immutable value record wrapping one package name, which may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UploadCheckAppPackDTO(
  val packageName: String?
)
