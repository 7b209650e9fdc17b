/*
 * An immutable lucky-wheel record whose toString labels it LuckyWheelRecordItemRsp rather than the
 * class name.
 */
package com.melnerex.desktop.mvp.model

import com.melnerex.desktop.mvp.model.enums.WithdrawMethod

data class LuckyWheelRecordItem(
    val Id: Long,
    val Desc: String?,
    val CreatedAt: String?,
    val ItemType: WithdrawMethod,
    val Amount: Double
) {
    override fun toString(): String {
        return "LuckyWheelRecordItemRsp(Id=$Id, Desc=$Desc, CreatedAt=$CreatedAt, ItemType=$ItemType, Amount=$Amount)"
    }
}
