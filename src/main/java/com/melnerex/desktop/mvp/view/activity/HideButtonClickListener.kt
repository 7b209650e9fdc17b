/*
 * Sets button_two inside the given layout to GONE on each click, looking it up every time, so the
 * button takes no space until something makes it visible again.
 */
package com.melnerex.desktop.mvp.view.activity

import android.view.View
import com.melnerex.desktop.R

internal class HideButtonClickListener(private val moveLayout: View) : View.OnClickListener {

            override fun onClick(v: View) {
                val buttonTwo: View = moveLayout.findViewById(R.id.button_two)
                buttonTwo.visibility= View.GONE
            }
        }
