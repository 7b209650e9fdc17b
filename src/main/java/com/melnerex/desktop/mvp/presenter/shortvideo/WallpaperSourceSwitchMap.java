/*
 * Maps WallpaperCategory constants to ints through two ordinal-indexed arrays with different
 * coverage, both built once at class initialization.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo;

import d.k_2;

/*
 * Ordinal lookup tables used by switch statements over WallpaperCategory.
 */
@k_2
public final class WallpaperSourceSwitchMap {
    /**
     * Covers only LocalWallpaper, which reads 1; MyWorks, MyCollections and any other constant
     * read 0.
     */
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory = new int[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.values().length];
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory$;

    static {
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.LocalWallpaper.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory$ = new int[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.values().length];
        // This second array numbers three constants as MyWorks 1, LocalWallpaper 2, MyCollections
        // 3, so LocalWallpaper reads 1 in the first array but 2 here; the two arrays cannot stand
        // in for each other.
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory$[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.MyWorks.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory$[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.LocalWallpaper.ordinal()] = 2;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperCategory$[com.melnerex.desktop.mvp.model.enums.WallpaperCategory.MyCollections.ordinal()] = 3;
    }
}
