/*
 * Operations the presenter calls on a group card: set the title, set a right-side text or image
 * that each carry a URI to open, hide the title bar, fill the game list, and check visibility,
 * which gates refreshes.
 */
package com.cmcm.cmgame.cube.cardgroup;

import android.net.Uri;

import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface CardGroupView extends BaseCardView {
    /**
     * 显示卡片组件的标题
     */
    void setTitle(String title);

    /**
     * 显示右侧文本
     * @param actionText 文本内容
     */
    void setRightText(String actionText, Uri uri);

    /**
     * 显示三个游戏的内容
     */
    void setGames(List<GameInfo> games);

    /**
     * 设置右侧的按钮图片
     */
    void setRightImage(String url, Uri uri);

    /**
     * 隐藏标题栏
     */
    void hideTitleContainer();



    /**
     * 卡片是否可见
     */
    boolean isVisibleEnough();
}
