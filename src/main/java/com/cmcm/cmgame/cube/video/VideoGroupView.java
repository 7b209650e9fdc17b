/*
 * Defines the calls the video group presenter uses to update its card: scale, title and items.
 */
package com.cmcm.cmgame.cube.video;

import com.cmcm.cmgame.cube.BaseCardView;

import java.util.List;

public interface VideoGroupView extends BaseCardView {
    void setScale(int x, int y);

    void setTitle(String title);

    void setItems(List<VideoGroupDesc.VideoItem> items);
}
