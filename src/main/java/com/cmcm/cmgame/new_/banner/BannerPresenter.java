/*
 * Loads the banner description and removes entries whose target ActionLauncher rejects. It then
 * sets the view's aspect ratio from the scale string, and only after that passes the remaining
 * entries to the view. The loaded description is kept in a field that the scale and data steps
 * read, so both helpers do nothing until a load succeeds.
 */
package com.cmcm.cmgame.new_.banner;

import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;
import com.cmcm.cmgame.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

class BannerPresenter extends BasePresenter<BannerView> {
    private BannerDescInfo bannerInfo;

    BannerPresenter(BannerView view) {
        super(view);
    }

    private void bindBanner() {
        if (bannerInfo == null) {
            return;
        }

        List<BannerDescInfo.Data> bannerData = bannerInfo.getData();
        // An empty list never calls setBannerData, so the view keeps its current state.
        if (CollectionUtils.isNotEmpty(bannerData)) {
            getView().setBannerData(bannerData);
        }
    }

    private void refreshScale() {
        if (bannerInfo == null) {
            return;
        }
        // scale is given as "width:height"
        try {
            String[] ratios = bannerInfo.getScale().split(":");
            String w = ratios[0];
            // Example: "16:9" gives width 16 and height 9, while "16" has no second part, so the
            // height passed on is 0. A null or non-numeric scale throws, and the error is only
            // logged, leaving the ratio unchanged.
            String h = ratios.length >= 2 ? ratios[1] : "0";
            int W = Integer.parseInt(w);
            int H = Integer.parseInt(h);
            getView().setRatio(W, H);
        } catch (Exception e) {
            Logger2.error("BannerCardItemPresenter", "BannerCardItemPresenter#refreshScale", e);
        }
    }

    @Override
    public void bind(CubeLayoutInfo layout, int position) {
        loadBanner(layout);
    }

    private void loadBanner(CubeLayoutInfo layout) {
        String id = layout.getId();
        BannerDescInfo data = (BannerDescInfo) GameDataManager.getInstance().getDescInfo(getCubeContext().getCubeId(), id);
        // A missing description returns before the field is assigned, so data from an earlier bind
        // stays in place.
        if (data == null) {
            return;
        }

        bannerInfo = filterTargets(data);
        refreshScale();
        bindBanner();
    }

    private BannerDescInfo filterTargets(BannerDescInfo data) {
        if (data == null) {
            return null;
        }

        List<BannerDescInfo.Data> bannerData = data.getData();

        // 过滤下无效 target
        if (!CollectionUtils.isNotEmpty(bannerData)) {
            return data;
        }

        Iterator<BannerDescInfo.Data> iterator = bannerData.iterator();
        for ( ; iterator.hasNext() ; ) {
            BannerDescInfo.Data item = iterator.next();
            if (!ActionLauncher.isValidTarget(item.getTarget())) {
                iterator.remove();
            }
        }

        return data;
    }
}
