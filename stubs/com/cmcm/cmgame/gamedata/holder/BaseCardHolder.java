// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.holder;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.action.ActionLauncher;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.ui.presenter.BasePresenter;

/**
 * A card's holder with its presenter: bind() gives the presenter the cube, lets the holder bind
 * the card (onBindData, by default bindData) and then the presenter; onRecycled() releases it.
 */
public abstract class BaseCardHolder<P extends BasePresenter> extends RecyclerView.ViewHolder {
    private P presenter;

    public BaseCardHolder(View itemView) {
        super(itemView);
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public void bind(CubeLayoutInfo info, CubeContext cubeContext, int position) {
        if (presenter == null) presenter = createPresenter();
        presenter.setHost(cubeContext);
        onBindData(info, cubeContext, position);
        presenter.bind(info, position);
    }

    protected void onBindData(CubeLayoutInfo info, CubeContext cubeContext, int position) {
        bindData(info, cubeContext, position);
    }

    protected void bindData(CubeLayoutInfo info, CubeContext cubeContext, int position) {
    }

    public void onRecycled() {
        if (presenter != null) presenter.onRelease();
    }

    /** Opens a card's link (a game, an action or a web page). */
    protected void openUri(Uri uri) {
        if (uri != null) ActionLauncher.launch(itemView.getContext(), uri.toString());
    }
}
