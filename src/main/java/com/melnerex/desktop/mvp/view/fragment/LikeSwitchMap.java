/*
 * Builds five identical int arrays over VideoStyle, each indexed by ordinal() and mapping the
 * first listed style to 1 and the second to 2, while every other VideoStyle constant reads 0. All
 * five are filled in one static block when the class initializes, and they differ only in name.
 */
package com.melnerex.desktop.mvp.view.fragment;

import d.k_2;

/*
 * Ordinal lookup tables used by switch statements over VideoStyle.
 */
@k_2
public final class LikeSwitchMap {
    /**
     * Only this first array is created at its declaration; the four suffixed ones are blank finals
     * built in the static block.
     */
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle = new int[com.melnerex.desktop.mvp.model.enums.VideoStyle.values().length];
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$;
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$;
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$;
    public static final int[] $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$$;

    static {
        // Example: indexing any of the five arrays with the ordinal() of the style named on this
        // line returns 1.
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeTikTok.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeKuaiShou.ordinal()] = 2;
        // Each array must be allocated before its two entries are written, which is why every
        // allocation directly precedes its assignments.
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$ = new int[com.melnerex.desktop.mvp.model.enums.VideoStyle.values().length];
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeTikTok.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeKuaiShou.ordinal()] = 2;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$ = new int[com.melnerex.desktop.mvp.model.enums.VideoStyle.values().length];
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeTikTok.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeKuaiShou.ordinal()] = 2;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$ = new int[com.melnerex.desktop.mvp.model.enums.VideoStyle.values().length];
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeTikTok.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeKuaiShou.ordinal()] = 2;
        // The last array repeats the same 1 and 2 numbering; changing one array without the others
        // would make them give different answers for the same style.
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$$ = new int[com.melnerex.desktop.mvp.model.enums.VideoStyle.values().length];
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeTikTok.ordinal()] = 1;
        $SwitchMap$com$melnerex$desktop$mvp$model$enums$VideoStyle$$$$[com.melnerex.desktop.mvp.model.enums.VideoStyle.LikeKuaiShou.ordinal()] = 2;
    }
}
