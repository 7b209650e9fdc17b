/*
 * Quit confirmation dialog that hosts a QuitDialogView and serves it both as DialogHost for button
 * and game-click events and as RecommendProvider for game ids. Cancel and quit dismiss the dialog,
 * forward to the optional QuitCallback and send a ReportAction; show and game clicks also report,
 * with first codes 1 on show, 2 on game click, 3 on quit and 4 on cancel. The view's game-click
 * path calls onCancel before onGameClicked, so a chosen game fires callback onCancel and then
 * onGameSelected.
 */
package com.cmcm.cmgame.int_.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.lookup.JoinPointLinker;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.int_.dialog.view.DialogHost;
import com.cmcm.cmgame.int_.dialog.view.QuitDialogView;
import com.cmcm.cmgame.int_.dialog.view.RecommendProvider;
import com.cmcm.cmgame.report.ReportAction;

import java.util.ArrayList;
import java.util.List;

public class QuitGameDialog extends Dialog implements DialogHost, RecommendProvider {
    private int type = 1;
    /**
     * Holds the dialog's own copy of the caller's ids; a null or empty list leaves it empty, and
     * the view then hides its recommendation area.
     */
    private List<String> recommendList = new ArrayList<>();
    private QuitCallback callback = null;
    private String pageId = "";
    private String fromPage = "";

    public QuitGameDialog(Context context, int type, List<String> list, String pageId, String fromPage, QuitCallback callback) {
        this(context, android.R.style.Theme_Dialog);
        // Only types 1 and 2 are taken; any other value keeps the default 1.
        if (type == 1 || type == 2) {
            this.type = type;
        }

        if (list != null && !list.isEmpty()) {
            this.recommendList.addAll(list);
        }

        this.callback = callback;
        this.pageId = pageId;
        this.fromPage = fromPage;
    }

    @NonNull
    @Override
    public List<String> getRecommendList() {
        return this.recommendList;
    }

    @Override
    public void onGameClicked(String gameId) {
        if (this.callback != null) {
            this.callback.onGameSelected(gameId);
        }

        // The click is reported only when the id resolves to game info, and the game name goes
        // where the other reports put the page id.
        GameInfo info = JoinPointLinker.getGameInfo(gameId);
        if (info != null) {
            new ReportAction().report((byte) 2, (byte) this.getType(), info.getName(), (byte) 1);
        }
    }

    @Override
    public void onCancel() {
        this.dismiss();
        if (this.callback != null) {
            this.callback.onCancel();
        }

        new ReportAction().report((byte) 4, (byte) this.type, this.pageId, (byte) 1);
    }

    @Override
    public void onQuit() {
        this.dismiss();
        if (this.callback != null) {
            this.callback.onQuit();
        }

        new ReportAction().report((byte) 3, (byte) this.type, this.pageId, (byte) 1);
    }

    public int getType() {
        return this.type;
    }

    private QuitGameDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Feature 1 is Window.FEATURE_NO_TITLE, and features must be requested before
            // setContentView, which is why this comes first.
            this.getWindow().requestFeature(1);
        }

        QuitDialogView quitView = new QuitDialogView(this, this);
        // The view's root is inflated without a parent, so its size comes from these params: width
        // from a dimension resource, and height -2, which is wrap content.
        this.setContentView(quitView.getRootView(), new ViewGroup.LayoutParams(quitView.getPopupWidth(), quitView.getWindowWidth()));
        quitView.bindViews();
    }

    @Override
    public void show() {
        super.show();
        new ReportAction().report((byte) 1, (byte) this.type, this.pageId, (byte) 1);
    }

    public interface QuitCallback {
        void onQuit();

        void onGameSelected(String gameId);

        void onCancel();
    }
}
