/*
 * Gives ten GameListType constants the numbers 1 to 10, looked up as
 * gameListTypeOrdinals[type.ordinal()] and built once at class initialization.
 */
package com.melnerex.desktop.recyclerview.gamelist;

import com.melnerex.apiclient.apis.collies.models.enums.GameListType;

import kotlin.Metadata;

/* Maps each GameListType ordinal to its branch index in a when expression. */
@Metadata
public final class GameListTypeSwitchMap {
    public static final int[] gameListTypeOrdinals;

    public GameListTypeSwitchMap() {}

    static {
        // The array is sized by values().length so every ordinal is in range; unlisted constants
        // read 0, while Entrance, listed last, reads 10.
        int[] map = new int[GameListType.values().length];
        map[GameListType.XianWanALL.ordinal()] = 1;
        map[GameListType.XianWanRecommend.ordinal()] = 2;
        map[GameListType.XianWanSimpleAd.ordinal()] = 3;
        map[GameListType.XianWanWelfareActivities.ordinal()] = 4;
        map[GameListType.XianWanPuzzle.ordinal()] = 5;
        map[GameListType.XianWanHandGame.ordinal()] = 6;
        map[GameListType.XianWanFishing.ordinal()] = 7;
        map[GameListType.DuoYou.ordinal()] = 8;
        map[GameListType.XianWan.ordinal()] = 9;
        map[GameListType.Entrance.ordinal()] = 10;
        gameListTypeOrdinals = map;
    }
}
