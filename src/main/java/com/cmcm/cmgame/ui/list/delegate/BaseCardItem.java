/*
 * Delegate for card layout items that binds each item through its holder's bind method, passing
 * the CubeContext given at construction, and forwards recycling to the holder's onRecycled.
 */
package com.cmcm.cmgame.ui.list.delegate;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.cube.CubeContext;

public abstract class BaseCardItem<V extends BaseCardHolder> extends ItemViewDelegate<CubeLayoutInfo, V> {

    private CubeContext host;

    public BaseCardItem(CubeContext host) {
        this.host = host;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindData(V holder, CubeLayoutInfo data, int position) {
        holder.bind(data, host, position);
    }


    @Override
    public void onViewRecycled(V holder) {
        holder.onRecycled();
    }
}
