/*
 * Immutable data holder pairing a Long id with a ThirdPaymentChannel value.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel

data class LaunchActivityWithdrawalReq(
    val id: Long,
    val thirdChannel: ThirdPaymentChannel
)
