/*
 * Base for views shown inside a dialog: it inflates the subclass layout once at construction,
 * forwards cancel, quit and game clicks to the DialogHost, and reads recommendations from the
 * RecommendProvider.
 */
package com.cmcm.cmgame.int_.dialog.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public abstract class DialogPresenter {
    protected DialogHost dialog;
    protected RecommendProvider controller;
    private final View rootView;

    public DialogPresenter(@NonNull DialogHost dialog, @NonNull RecommendProvider controller) {
        this.dialog = dialog;
        this.controller = controller;
        // getLayoutRes runs here, inside the superclass constructor and before subclass fields are
        // initialised, so an implementation must not depend on them; the null parent means the
        // root's layout params are not applied.
        this.rootView = LayoutInflater.from(dialog.getContext()).inflate(this.getLayoutRes(), null);
    }

    public View getRootView() {
        return this.rootView;
    }

    void onCancel() {
        this.dialog.onCancel();
    }

    void onQuit() {
        this.dialog.onQuit();
    }

    @NonNull
    List<String> getRecommendList() {
        return this.controller.getRecommendList();
    }

    Context getContext() {
        return this.dialog.getContext();
    }

    Resources getResources2() {
        return this.getContext().getResources();
    }

    void notifyGameClicked(String gameId) {
        this.dialog.onGameClicked(gameId);
    }

    @LayoutRes
    abstract int getLayoutRes();

    <T extends View> T findView(@IdRes int viewId) {
        return this.rootView.findViewById(viewId);
    }
}
