/*
 * Maps WallpaperCategory to ints in one ordinal-indexed array: MyWorks reads 1, LocalWallpaper
 * reads 2, and MyCollections or any other constant reads 0.
 */
package com.melnerex.desktop.mvp.view.fragment;

import d.k_2;

/*
 * Ordinal lookup table used by switch statements over WallpaperCategory.
 */
@k_2
public final class LocalWallpaperSwitchMap {
    /**
     * Because the array spans values().length, looking up an unlisted category returns 0 instead
     * of going out of range.
     */
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory = new int[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.values().length];

    static {
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.MyWorks.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.LocalWallpaper.ordinal()] = 2;
    }
}
