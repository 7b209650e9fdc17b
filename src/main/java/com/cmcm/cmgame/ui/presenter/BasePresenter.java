/*
 * Holds the card view a presenter drives and the CubeContext it runs in. The view is fixed at
 * construction, while the host is set later through setHost and read by getScene and
 * getCubeContext. Subclasses fill the card in bind, and onRelease does nothing unless overridden.
 */
package com.cmcm.cmgame.ui.presenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.cube.BaseCardView;
import com.cmcm.cmgame.cube.CubeContext;

/**
 * Presenter bound to one card view. The host is supplied after construction through setHost().
 */
public abstract class BasePresenter<T extends BaseCardView> {

    private CubeContext host;
    private T item;

    public BasePresenter(T item) {
        this.item = item;
    }

    public void setHost(CubeContext host) {
        this.host = host;
    }

    /**
     * Requires setHost() first. With no host set, this throws a NullPointerException.
     */
    public String getScene() {
        return host.getId();
    }

    public abstract void bind(CubeLayoutInfo subCubeLayoutInfo, int position);
    public void onRelease() {}


    public T getView() {
        return item;
    }

    public CubeContext getCubeContext() {
        return host;
    }
}
