// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

/** The reward card's row of entries: each entry's name; a tap opens its link. */
public class CmGameHeaderView extends LinearLayout {
    private CubeContext cubeContext;
    private String templateId;

    public CmGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setRewardData(List<RewardCardDescInfo.Data> rewards) {
        removeAllViews();
        for (final RewardCardDescInfo.Data reward : rewards) {
            TextView entry = new TextView(getContext());
            entry.setText(reward.getName());
            entry.setGravity(Gravity.CENTER);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLauncher.launch(v.getContext(), reward.getTarget());
                }
            });
            addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
