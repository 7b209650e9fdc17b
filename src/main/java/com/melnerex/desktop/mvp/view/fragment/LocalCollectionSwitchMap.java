/*
 * Maps WallpaperCategory to ints in one ordinal-indexed array: LocalWallpaper reads 1,
 * MyCollections reads 2, and MyWorks or any other constant reads 0.
 */
package com.melnerex.desktop.mvp.view.fragment;

import d.k_2;

/*
 * Ordinal lookup table used by switch statements over WallpaperCategory.
 */
@k_2
public final class LocalCollectionSwitchMap {
    /**
     * Sizing by values().length keeps every category's ordinal in range.
     */
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory = new int[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.values().length];

    static {
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.LocalWallpaper.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.MyCollections.ordinal()] = 2;
    }
}
