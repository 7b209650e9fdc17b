/*
 * Makes RadioButtons nested in sub-layouts of a RadioGroup act as part of it. supportNest walks
 * the current view tree once, so it must run after the buttons are in place.
 */
package com.melnerex.universal.utils

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * 让嵌套在RadioGroup子布局里的RadioButton也互斥，并经由RadioGroup通知选中变化
 */
class RadioGroupUtils(private val group: RadioGroup) {

    fun supportNest() {
        // Each nested button gets a listener that forwards its check to group.check; this replaces
        // any listener the button already had.
        nested(group).forEach { button ->
            button.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && group.checkedRadioButtonId != button.id) group.check(button.id)
            }
        }
    }

    private fun nested(parent: ViewGroup): List<RadioButton> = (0 until parent.childCount).map { parent.getChildAt(it) }.flatMap { child: View ->
        when {
            // Direct children are skipped because RadioGroup already links them itself.
            child is RadioButton -> if (parent === group) emptyList() else listOf(child)
            child is ViewGroup -> nested(child)
            else -> emptyList()
        }
    }
}
