/*
 * Holds a user's coin balance, join, draw and doublecard counts, and prize readiness, category and
 * amounts; no field is nullable.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PrizeCatetory

data class UserState (
    val coins : Long,
    val joinCount : Int,
    val drawCount : Int,
    val doublecardCount : Int,
    val isReadytoPrize : Boolean,
    val prizeCatetory : PrizeCatetory,
    val prizeNum : Double,
    val payGold : Int,
    val residuePayDrawNum : Int,
    val extraPrizeNum : Long
)
