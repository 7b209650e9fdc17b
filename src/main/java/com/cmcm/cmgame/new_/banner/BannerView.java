/*
 * Contract the banner presenter drives: an integer width and height for the aspect ratio, and the
 * entries to show.
 */
package com.cmcm.cmgame.new_.banner;

import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;

import java.util.List;

public interface BannerView extends BaseCardView {
    void setRatio(int W, int H);
    void setBannerData(List<BannerDescInfo.Data> bannerData);
}
