/*
 * Pairs a nullable package name with a nullable app name, both optional.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CompetingPackageCheckConfigDTO(
    val packageName: String?,
    val packageAppName: String?
)
