/*
 * Generic record states, normal or deleted; values equal constant names.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class DataState(val value: String) {
    Normal("Normal"),
    Deleted("Deleted")
}
