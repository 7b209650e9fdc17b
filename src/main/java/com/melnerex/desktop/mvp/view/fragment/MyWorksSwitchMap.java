/*
 * Maps WallpaperCategory to ints in one ordinal-indexed array filled at class initialization:
 * MyWorks 1, LocalWallpaper 2, MyCollections 3.
 */
package com.melnerex.desktop.mvp.view.fragment;

import d.k_2;

/*
 * Ordinal lookup table used by switch statements over WallpaperCategory.
 */
@k_2
public final class MyWorksSwitchMap {
    /**
     * Any category outside those three reads 0, because int array slots start at 0 and only these
     * three are written.
     */
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory = new int[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.values().length];

    static {
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.MyWorks.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.LocalWallpaper.ordinal()] = 2;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.MyCollections.ordinal()] = 3;
    }
}
