/*
 * Lets SearchCardPresenter push card data into the holder.
 */
package com.cmcm.cmgame.new_.search;

import com.cmcm.cmgame.cube.BaseCardView;

public interface SearchCardView extends BaseCardView{
    void bind(SearchCardInfo getSearchInfo);
}
