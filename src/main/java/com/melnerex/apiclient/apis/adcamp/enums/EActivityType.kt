/*
 * Holds a single activity kind whose value string repeats its constant name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class EActivityType(val value: String) {
    dzp("dzp"),
}
