/*
 * Shows the banner entries in a PromoteBannerView, giving it the presenter's cube context before
 * the list. It hides the banner when the list is empty.
 */
package com.cmcm.cmgame.new_.banner;

import android.view.View;

import androidx.annotation.NonNull;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.common.promotebanner.PromoteBannerView;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.List;

class BannerViewHolder extends BaseCardHolder<BannerPresenter> implements BannerView {
    private PromoteBannerView bannerView;

    BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.banner_view);
    }

    @Override
    public void setBannerData(List<BannerDescInfo.Data> bannerData) {
        if (CollectionUtils.isNotEmpty(bannerData)) {
            bannerView.setVisibility(View.VISIBLE);
            CubeContext cubeContext = getPresenter().getCubeContext();
            bannerView.setCubeContext(cubeContext);
            bannerView.setBannerList(bannerData);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public BannerPresenter createPresenter() {
        return new BannerPresenter(this);
    }

    @Override
    public void setRatio(int W, int H) {
        // Multiplying by 1f first makes the division floating point, so 16 and 9 give about 1.78
        // instead of the integer 1.
        bannerView.setRatio(1f * W / H);
    }
}
