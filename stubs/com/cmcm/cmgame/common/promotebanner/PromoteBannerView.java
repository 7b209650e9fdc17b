// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.common.promotebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.ui.image.ImageLoader;

import java.util.List;

/** A banner card: shows the first banner's picture at the card's ratio; a tap opens its link. */
public class PromoteBannerView extends RatioFrameLayout {
    private CubeContext cubeContext;

    public PromoteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setBannerList(List<BannerDescInfo.Data> banners) {
        removeAllViews();
        if (banners == null || banners.isEmpty()) return;
        final BannerDescInfo.Data banner = banners.get(0);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageLoader.loadImage(getContext(), banner.getImage(), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLauncher.launch(v.getContext(), banner.getTarget());
            }
        });
    }
}
