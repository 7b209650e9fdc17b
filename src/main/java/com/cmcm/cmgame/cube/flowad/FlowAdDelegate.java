/*
 * Registers the feed-ad card for layout entries whose view kind is "flow_ad". It passes the shared
 * AdLoader into every FlowAdViewHolder it creates.
 */
package com.cmcm.cmgame.cube.flowad;

import android.view.View;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ui.list.delegate.BaseCardItem;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.utils.AdLoader;

public class FlowAdDelegate extends BaseCardItem<FlowAdViewHolder> {
    /**
     * Handed to each holder; the holder skips ad loading when it is null.
     */
    private AdLoader loader;

    public FlowAdDelegate(CubeContext context, AdLoader loader) {
        super(context);
        this.loader = loader;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cmgame_sdk_item_view_flow_ad;
    }

    @Override
    public boolean matchesItem(CubeLayoutInfo bean, int position) {
        return "flow_ad".equals(bean.getView());
    }

    @Override
    public FlowAdViewHolder createViewHolder(View itemView) {
        return new FlowAdViewHolder(itemView, loader);
    }
}
