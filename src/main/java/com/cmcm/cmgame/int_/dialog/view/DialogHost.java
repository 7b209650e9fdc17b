/*
 * Events a dialog view sends to its dialog, plus the Context used for inflation.
 */
package com.cmcm.cmgame.int_.dialog.view;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DialogHost {
    void onGameClicked(String gameId);

    void onCancel();

    void onQuit();

    @NonNull
    Context getContext();
}
