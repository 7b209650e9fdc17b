package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Three module layer levels, whose value strings equal their constant names.
 */
enum class ModuleLayers(val value: String) {
    Parent("Parent"),
    Child("Child"),
    Button("Button"),
}
