package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Three link address kinds, with value strings spelled exactly as the names.
 */
enum class MorProfitLinkAddressType(val value: String) {
    ManisAdVideo("ManisAdVideo"),
    AssembleAdVideo("AssembleAdVideo"),
    ADhubAdVideo("ADhubAdVideo"),
}
