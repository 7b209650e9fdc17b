/*
 * Carries a box-opening result: an integer coin count paired with an OpenBoxState.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.OpenBoxState

data class OpenBoxRsp(
    val coin: Int,
    val state: OpenBoxState,
)
