/*
 * Shows a feed ad inside a card that stays collapsed until an ad view arrives. FlowAdPresenter
 * calls loadAd with the layout id. The holder builds a request sized to the screen width, and on
 * load it shows the ad, moves the ad's view into the container and expands the content. Closing
 * the ad collapses the card again. The holder registers a CubeManager visibility callback on bind
 * and unregisters it on recycle.
 */
package com.cmcm.cmgame.cube.flowad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.ad.param.AdRequest;
import com.cmcm.cmgame.ad.callback.AdCloseListener;
import com.cmcm.cmgame.ad.content.AdContent;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.common.view.cubeview.CubeManager;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.utils.AdLoader;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.DisplayUtils;
import com.cmcm.cmgame.utils.ViewHelper;

public class FlowAdViewHolder extends BaseCardHolder implements FlowAdView {

    private FrameLayout adContainer;
    private ViewGroup contentLayout;
    private boolean cubeShown = false;
    private CubeManager.CubeVisibilityListener cubeCallback = new CubeManager.CubeVisibilityListener() {
        @Override
        public void onVisibilityChanged(int visibility) {
            if (visibility != View.VISIBLE) {
                cubeShown = true;
            }
        }
    };
    private final AdLoader adLoader;

    public FlowAdViewHolder(@NonNull View itemView, AdLoader loader) {
        super(itemView);
        adLoader = loader;
        initViews();
    }

    private void initViews() {
        contentLayout = itemView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(R.id.cmgame_sdk_ad_container);
        // Cards start collapsed, so an entry whose ad never loads takes no space.
        hideContent();
    }

    private void showContent() {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setLayoutParams(params);
    }

    /**
     * Zero size plus GONE collapses the content area completely; showContent restores full width
     * and wrapped height.
     */
    private void hideContent() {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = 0;
        params.width = 0;
        contentLayout.setVisibility(View.GONE);
        contentLayout.setLayoutParams(params);
    }

    @Override
    public void onRecycled() {
        // Matches the register call in bind so the manager stops calling back into a recycled
        // holder.
        CubeManager.getInstance().unregister(cubeCallback);
    }

    public BasePresenter bindPresenter() {
        // Returns a new FlowAdPresenter on each call.
        return createPresenter();
    }

    @Override
    public void bind(CubeLayoutInfo data, CubeContext listener, int pos) {
        super.bind(data, listener, pos);
        // Registers after the base bind has run.
        CubeManager.getInstance().register(cubeCallback);
    }

    public FlowAdPresenter createPresenter() {
        return new FlowAdPresenter(this);
    }

    @Override
    public void loadAd(String pos) {
        // Without a loader nothing is requested and the card stays collapsed.
        if (adLoader == null) return;
        final AdRequest request = AdRequest.builder()
                .container(adContainer)
                .width(DisplayUtils.getScreenWidth(AppInfo.getContext()) - 30)
                .build();
        adLoader.loadAd(pos, new AdLoader.Callback() {
            @Override
            public void onAdLoaded(AdContent<?> content) {
                // The container's context is cast to Activity, so this holder must live in an
                // Activity-hosted view. Closing the ad collapses the card.
                content.show((Activity) adContainer.getContext(), request, new AdCloseListener() {
                    @Override
                    public void onClose() {
                        hideContent();
                    }
                });
                View contentView = content.getView();
                // When the ad has a view, it is detached from any previous parent, replaces
                // whatever the container held, and the card expands. When the view is null, the
                // card's size is left as it was.
                if (contentView != null) {
                    ViewHelper.removeFromParent(contentView);
                    adContainer.removeAllViews();
                    adContainer.addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    showContent();
                }
            }
        });
    }
}
