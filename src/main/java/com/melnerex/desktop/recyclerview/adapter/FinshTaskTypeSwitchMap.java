/*
 * Builds lookup tables that turn a FinshTaskType constant into a small fixed number by indexing an
 * int array with the constant's ordinal. All three arrays are filled once in the static
 * initializer, when the class is first initialized, and are read afterwards through the public
 * static fields. Each array holds the same 21 pairs but is a separate object, so each when
 * expression reads only its own table.
 */
package com.melnerex.desktop.recyclerview.adapter;

import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType;

import kotlin.Metadata;

/* Maps each FinshTaskType ordinal to its branch index in three when expressions. */
@Metadata
public final class FinshTaskTypeSwitchMap {
    /**
     * The array is indexed by ordinal: if CPL had ordinal 2, finshTaskTypeOrdinals[2] would be 3,
     * and the ordinal of any constant not assigned below reads 0.
     */
    public static final int[] finshTaskTypeOrdinals;
    public static final int[] finshTaskTypeOrdinals2;
    public static final int[] finshTaskTypeOrdinals3;

    /**
     * Instances carry no state, since all data lives in the static arrays.
     */
    public FinshTaskTypeSwitchMap() {}

    static {
        // Sizing by values().length gives one slot per constant, so every ordinal is a valid
        // index, and unset slots keep Java's default 0, which none of the numbers 1 to 21 use.
        int[] map = new int[FinshTaskType.values().length];
        // Keys come from ordinal() at run time rather than from declaration order, so each number
        // lands on its constant even if the enum is reordered; the numbers follow the branch
        // order, starting at 1.
        map[FinshTaskType.CPC.ordinal()] = 1;
        map[FinshTaskType.CPA.ordinal()] = 2;
        map[FinshTaskType.CPL.ordinal()] = 3;
        map[FinshTaskType.ASO.ordinal()] = 4;
        map[FinshTaskType.Invite.ordinal()] = 5;
        map[FinshTaskType.ReadArticle.ordinal()] = 6;
        map[FinshTaskType.ContinuousLoginDays.ordinal()] = 7;
        map[FinshTaskType.DailyReadDuration.ordinal()] = 8;
        map[FinshTaskType.InviteFriendNumber.ordinal()] = 9;
        map[FinshTaskType.ContinuousSignInDays.ordinal()] = 10;
        map[FinshTaskType.DailyWatchDuration.ordinal()] = 11;
        map[FinshTaskType.IncentiveVideo.ordinal()] = 12;
        map[FinshTaskType.IsBandingPhone.ordinal()] = 13;
        map[FinshTaskType.IsCompleteOneWechatTask.ordinal()] = 14;
        map[FinshTaskType.IsImprovingPersonal.ordinal()] = 15;
        map[FinshTaskType.IsOpenSystemNotice.ordinal()] = 16;
        map[FinshTaskType.MakeMore.ordinal()] = 17;
        map[FinshTaskType.NewbieTask.ordinal()] = 18;
        map[FinshTaskType.IsWatchVideoSignIn.ordinal()] = 19;
        map[FinshTaskType.WithdrawCardNum.ordinal()] = 20;
        map[FinshTaskType.IntervalIncentiveVideo.ordinal()] = 21;
        // The field is assigned only after all 21 entries are written.
        finshTaskTypeOrdinals = map;
        // The second table repeats the first table's pairs in a fresh array.
        int[] map2 = new int[FinshTaskType.values().length];
        map2[FinshTaskType.CPC.ordinal()] = 1;
        map2[FinshTaskType.CPA.ordinal()] = 2;
        map2[FinshTaskType.CPL.ordinal()] = 3;
        map2[FinshTaskType.ASO.ordinal()] = 4;
        map2[FinshTaskType.Invite.ordinal()] = 5;
        map2[FinshTaskType.ReadArticle.ordinal()] = 6;
        map2[FinshTaskType.ContinuousLoginDays.ordinal()] = 7;
        map2[FinshTaskType.DailyReadDuration.ordinal()] = 8;
        map2[FinshTaskType.InviteFriendNumber.ordinal()] = 9;
        map2[FinshTaskType.ContinuousSignInDays.ordinal()] = 10;
        map2[FinshTaskType.DailyWatchDuration.ordinal()] = 11;
        map2[FinshTaskType.IncentiveVideo.ordinal()] = 12;
        map2[FinshTaskType.IsBandingPhone.ordinal()] = 13;
        map2[FinshTaskType.IsCompleteOneWechatTask.ordinal()] = 14;
        map2[FinshTaskType.IsImprovingPersonal.ordinal()] = 15;
        map2[FinshTaskType.IsOpenSystemNotice.ordinal()] = 16;
        map2[FinshTaskType.MakeMore.ordinal()] = 17;
        map2[FinshTaskType.NewbieTask.ordinal()] = 18;
        map2[FinshTaskType.IsWatchVideoSignIn.ordinal()] = 19;
        map2[FinshTaskType.WithdrawCardNum.ordinal()] = 20;
        map2[FinshTaskType.IntervalIncentiveVideo.ordinal()] = 21;
        finshTaskTypeOrdinals2 = map2;
        // The third table repeats the same pairs in its own array; a constant added to the enum
        // needs a line in each of the three blocks, or it reads 0 in any block that lacks it.
        int[] map3 = new int[FinshTaskType.values().length];
        map3[FinshTaskType.CPC.ordinal()] = 1;
        map3[FinshTaskType.CPA.ordinal()] = 2;
        map3[FinshTaskType.CPL.ordinal()] = 3;
        map3[FinshTaskType.ASO.ordinal()] = 4;
        map3[FinshTaskType.Invite.ordinal()] = 5;
        map3[FinshTaskType.ReadArticle.ordinal()] = 6;
        map3[FinshTaskType.ContinuousLoginDays.ordinal()] = 7;
        map3[FinshTaskType.DailyReadDuration.ordinal()] = 8;
        map3[FinshTaskType.InviteFriendNumber.ordinal()] = 9;
        map3[FinshTaskType.ContinuousSignInDays.ordinal()] = 10;
        map3[FinshTaskType.DailyWatchDuration.ordinal()] = 11;
        map3[FinshTaskType.IncentiveVideo.ordinal()] = 12;
        map3[FinshTaskType.IsBandingPhone.ordinal()] = 13;
        map3[FinshTaskType.IsCompleteOneWechatTask.ordinal()] = 14;
        map3[FinshTaskType.IsImprovingPersonal.ordinal()] = 15;
        map3[FinshTaskType.IsOpenSystemNotice.ordinal()] = 16;
        map3[FinshTaskType.MakeMore.ordinal()] = 17;
        map3[FinshTaskType.NewbieTask.ordinal()] = 18;
        map3[FinshTaskType.IsWatchVideoSignIn.ordinal()] = 19;
        map3[FinshTaskType.WithdrawCardNum.ordinal()] = 20;
        map3[FinshTaskType.IntervalIncentiveVideo.ordinal()] = 21;
        finshTaskTypeOrdinals3 = map3;
    }
}
