/*
 * Supplies the game ids a dialog view recommends, declared non-null.
 */
package com.cmcm.cmgame.int_.dialog.view;

import androidx.annotation.NonNull;

import java.util.List;

public interface RecommendProvider {
    @NonNull
    List<String> getRecommendList();
}
