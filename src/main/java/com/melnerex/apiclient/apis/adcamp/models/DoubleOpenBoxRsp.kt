/*
 * Carries one integer coin amount; as a data class, equality compares that value.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class DoubleOpenBoxRsp(val coin: Int)
