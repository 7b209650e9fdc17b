/*
 * Pushes a video group card's description into its view. bind fetches the description for the
 * current data key and layout id, and if one exists it applies the scale, then the items, then the
 * title. Setting the scale first means the ratio is already in place when setItems makes the
 * adapter rebind.
 */
package com.cmcm.cmgame.cube.video;

import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.common.log.Logger2;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.manager.GameDataManager;

class VideoGroupPresenter extends BasePresenter<VideoGroupView> {
    VideoGroupPresenter(VideoGroupView view) {
        super(view);
    }

    @Override
    public void bind(CubeLayoutInfo info, int position) {
        String gameId = getCubeContext().getDataKey();
        VideoGroupDesc data = (VideoGroupDesc) GameDataManager.getInstance().getDescInfo(gameId, info.getId());
        // When no description is found, the view keeps whatever it showed before.
        if (data != null) {
            applyScale(data);
            getView().setItems(data.getItems());
            getView().setTitle(data.getName());
        }
    }

    // Parses a "width:height" scale; a missing height becomes 0.
    private void applyScale(VideoGroupDesc data) {
        if (data == null) {
            return;
        }

        // Examples: "16:9" sets 16 by 9, while "16" becomes 16 by 0, which the adapter ignores. A
        // null scale or a non-numeric part throws, is logged, and leaves the old scale; bind still
        // sets the items and title.
        try {
            String scale = data.getScale();
            String[] parts = scale.split( ":");
            String first = parts[0];
            String second = parts.length >= 2 ? parts[1] : "0";
            int w = Integer.parseInt(first);
            int h = Integer.parseInt(second);

            getView().setScale(w, h);
        } catch (Exception e) {
            Logger2.error("VideoGroupPresenter", "BannerCardItemPresenter#refreshScale", e);
        }
    }


}
