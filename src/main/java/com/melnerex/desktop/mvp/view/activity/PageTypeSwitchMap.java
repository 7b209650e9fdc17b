/*
 * Assigns each of eleven PageType constants a distinct int from 1 to 11, stored at that constant's
 * ordinal() in one array built when the class initializes.
 */
package com.melnerex.desktop.mvp.view.activity;

import kotlin.Metadata;

/*
 * Ordinal lookup table used by switch statements over PageType.
 */
@Metadata
public final class PageTypeSwitchMap {
    /**
     * Length follows values().length, so every PageType ordinal is in range; any constant not
     * listed below, including one added later, reads 0.
     */
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType = new int[com.melnerex.desktop.mvp.model.enums.PageType.values().length];

    static {
        // Numbering follows the order written here, not the enum's declaration order, so
        // NewsDetailPage reads 1 whatever its own ordinal is.
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.NewsDetailPage.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.MinePage.ordinal()] = 2;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.PureMinePage.ordinal()] = 3;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.GamePage.ordinal()] = 4;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.CmGamePage.ordinal()] = 5;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.NovelToEarnPage.ordinal()] = 6;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.ScratchTicketPage.ordinal()] = 7;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.InvitedToEarnPage.ordinal()] = 8;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.TaskCenterPage.ordinal()] = 9;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.ShortVideoRewardPage.ordinal()] = 10;
        // Example: the slot at WelcomePacket.ordinal() reads 11; renumbering or reordering these
        // lines changes what every reader of the array gets.
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$PageType[com.melnerex.desktop.mvp.model.enums.PageType.WelcomePacket.ordinal()] = 11;
    }
}
