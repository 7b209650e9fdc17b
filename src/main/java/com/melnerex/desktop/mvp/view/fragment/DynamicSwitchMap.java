/*
 * Builds three identical ordinal-indexed int arrays over WallpaperType, each mapping Dynamic to 1
 * and every other constant to 0.
 */
package com.melnerex.desktop.mvp.view.fragment;

import d.k_2;

/*
 * Ordinal lookup tables used by switch statements over WallpaperType.
 */
@k_2
public final class DynamicSwitchMap {
    /**
     * Reading any of the three with a value's ordinal() yields 1 only for Dynamic, so the result
     * works as a two-way test.
     */
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType = new int[com.melnerex.desktop.mvp.model.enums.WallpaperType.values().length];
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType$;
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType$$;

    static {
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType[com.melnerex.desktop.mvp.model.enums.WallpaperType.Dynamic.ordinal()] = 1;
        // The second and third arrays are blank finals; each one is allocated before its single
        // entry is set, in the order the static block runs.
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType$ = new int[com.melnerex.desktop.mvp.model.enums.WallpaperType.values().length];
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType$[com.melnerex.desktop.mvp.model.enums.WallpaperType.Dynamic.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType$$ = new int[com.melnerex.desktop.mvp.model.enums.WallpaperType.values().length];
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$WallpaperType$$[com.melnerex.desktop.mvp.model.enums.WallpaperType.Dynamic.ordinal()] = 1;
    }
}
