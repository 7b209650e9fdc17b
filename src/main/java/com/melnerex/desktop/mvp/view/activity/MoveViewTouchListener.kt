/*
 * Implements a_2.b_2 with three overrides that only log under the same tag as CmGameActivity. The
 * two MotionEvent overrides write the action code and the x,y position, and a() writes onVisible.
 * The class keeps no state.
 */
package com.melnerex.desktop.mvp.view.activity

import android.util.Log
import android.view.MotionEvent
import com.cmcm.cmgame.m.a_2

class MoveViewTouchListener : a_2.b_2 {

        override fun a(event: MotionEvent) {
            Log.d(
                "cmgamesdk_Main2Activity",
                "控件拖拽：" + event.action + ":" + event.x + "," + event.y
            )
        }

        override fun b(event: MotionEvent) {
            Log.d(
                "cmgamesdk_Main2Activity",
                "屏幕点击：" + event.action + ":" + event.x + "," + event.y
            )
        }

        override fun a() {
            Log.d("cmgamesdk_Main2Activity", "onVisible")
        }
    }
