/*
 * Gives eight SameDayTaskActivityType constants the numbers 1 to 8, looked up as
 * sameDayTaskActivityTypeOrdinals[type.ordinal()]; the table is filled once during class
 * initialization.
 */
package com.melnerex.desktop.recyclerview.adapter;

import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType;

import kotlin.Metadata;

/* Maps each SameDayTaskActivityType ordinal to its branch index in a when expression. */
@Metadata
public final class SameDayTaskActivityTypeAltSwitchMap {
    public static final int[] sameDayTaskActivityTypeOrdinals;

    public SameDayTaskActivityTypeAltSwitchMap() {}

    static {
        // There is one slot per constant; unlisted constants, such as ImprovingPersonal, which
        // this table omits, keep 0.
        int[] map = new int[SameDayTaskActivityType.values().length];
        map[SameDayTaskActivityType.SameDayReadArticleNumber.ordinal()] = 1;
        map[SameDayTaskActivityType.SameDayReadNewsTime.ordinal()] = 2;
        map[SameDayTaskActivityType.LookVideoTimeNumber.ordinal()] = 3;
        map[SameDayTaskActivityType.PlayGame.ordinal()] = 4;
        map[SameDayTaskActivityType.Invitation.ordinal()] = 5;
        map[SameDayTaskActivityType.ShareInvitationLink.ordinal()] = 6;
        map[SameDayTaskActivityType.ShareInvitationLinkWechat.ordinal()] = 7;
        map[SameDayTaskActivityType.Other.ordinal()] = 8;
        sameDayTaskActivityTypeOrdinals = map;
    }
}
