/*
 * Maps each GameListType constant to a small int through two parallel int arrays indexed by
 * ordinal(), filled once when the class initializes. Both arrays hold the same numbering, 1
 * through 8 in the order listed, so a lookup gives the same result whichever array is read.
 * Constants not listed keep the default int value 0.
 */
package com.melnerex.desktop.mvp.presenter.shortvideo;

import com.melnerex.apiclient.apis.collies.models.enums.GameListType;

import kotlin.Metadata;

/*
 * Ordinal lookup tables used by switch statements over GameListType.
 */
@Metadata
public final class GameListTypeSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index; a constant added to the enum
     * widens the array and reads 0 until it is given a number here.
     */
    public static final int[] $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType = new int[GameListType.values().length];
    /**
     * Blank final, assigned only in the static block; it has to be allocated there before its
     * entries are written, or those writes would throw NullPointerException.
     */
    public static final int[] $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$;

    static {
        // Numbers start at 1, which leaves 0 for any constant that is never given a number.
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.XianWanALL.ordinal()] = 1;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.XianWanRecommend.ordinal()] = 2;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.XianWanSimpleAd.ordinal()] = 3;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.XianWanWelfareActivities.ordinal()] = 4;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.XianWanPuzzle.ordinal()] = 5;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.XianWanHandGame.ordinal()] = 6;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.XianWanFishing.ordinal()] = 7;
        // Example: the slot at Entrance.ordinal() is set to 8, so reading either array with
        // Entrance returns 8.
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType[GameListType.Entrance.ordinal()] = 8;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$ = new int[GameListType.values().length];
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.XianWanALL.ordinal()] = 1;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.XianWanRecommend.ordinal()] = 2;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.XianWanSimpleAd.ordinal()] = 3;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.XianWanWelfareActivities.ordinal()] = 4;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.XianWanPuzzle.ordinal()] = 5;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.XianWanHandGame.ordinal()] = 6;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.XianWanFishing.ordinal()] = 7;
        $SwitchMap$com$melnerex$apiclient$apis$collies$models$enums$GameListType$[GameListType.Entrance.ordinal()] = 8;
    }
}
