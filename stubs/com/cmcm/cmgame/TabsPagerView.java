// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/** The tabs card: a row of the tabs' titles (their cards come from the game service, which cannot be had). */
public class TabsPagerView extends LinearLayout {
    private CubeContext cubeContext;

    public TabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTabs(List<String> tabIds, List<String> titles, List<List<CubeLayoutInfo>> cubeLayouts) {
        removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
