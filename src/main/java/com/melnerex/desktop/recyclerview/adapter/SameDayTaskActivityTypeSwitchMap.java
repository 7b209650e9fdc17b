/*
 * Gives nine SameDayTaskActivityType constants the numbers 1 to 9 by ordinal; the table is filled
 * once in the static initializer and read through the public field.
 */
package com.melnerex.desktop.recyclerview.adapter;

import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType;

import kotlin.Metadata;

/* Maps each SameDayTaskActivityType ordinal to its branch index in a when expression. */
@Metadata
public final class SameDayTaskActivityTypeSwitchMap {
    public static final int[] sameDayTaskActivityTypeOrdinals;

    public SameDayTaskActivityTypeSwitchMap() {}

    static {
        // The array length equals the constant count, so any ordinal indexes it; the eight
        // constants numbered in the other SameDayTaskActivityType table stay 0 here, as does any
        // other unlisted constant.
        int[] map = new int[SameDayTaskActivityType.values().length];
        map[SameDayTaskActivityType.ImprovingPersonal.ordinal()] = 1;
        map[SameDayTaskActivityType.BandingInvicationCode.ordinal()] = 2;
        map[SameDayTaskActivityType.FirstInvication.ordinal()] = 3;
        map[SameDayTaskActivityType.BrowseStrategy.ordinal()] = 4;
        map[SameDayTaskActivityType.SearchTask.ordinal()] = 5;
        map[SameDayTaskActivityType.JxwTask.ordinal()] = 6;
        map[SameDayTaskActivityType.HowMuchMoney.ordinal()] = 7;
        map[SameDayTaskActivityType.MdWeChatTask.ordinal()] = 8;
        map[SameDayTaskActivityType.CpcSameDayFristPRize.ordinal()] = 9;
        sameDayTaskActivityTypeOrdinals = map;
    }
}
