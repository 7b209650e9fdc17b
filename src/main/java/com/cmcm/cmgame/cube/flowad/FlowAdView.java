/*
 * Card view contract for loading an ad at a given position id.
 */
package com.cmcm.cmgame.cube.flowad;

import com.cmcm.cmgame.cube.BaseCardView;

public interface FlowAdView extends BaseCardView {

    void loadAd(String pos);

}
