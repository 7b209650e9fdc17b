/*
 * Gives each of twelve WithdrawState constants a distinct int from 1 to 12, stored at the
 * constant's ordinal() in one array filled at class initialization.
 */
package com.melnerex.desktop.mvp.view.activity;

import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState;

import kotlin.Metadata;

/*
 * Ordinal lookup table used by switch statements over WithdrawState.
 */
@Metadata
public final class WithdrawStateSwitchMap {
    /**
     * Sized to values().length, so any state's ordinal is a valid index; states not listed read 0,
     * a value none of the listed states share.
     */
    public static final int[] $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState = new int[WithdrawState.values().length];

    static {
        // Unkown is spelled as the enum declares it and takes 1, so even this state reads non-zero
        // and stays distinct from an unlisted one.
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.Unkown.ordinal()] = 1;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.Auditing.ordinal()] = 2;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.Cancel.ordinal()] = 3;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.AuditFailure.ordinal()] = 4;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.DrawCashing.ordinal()] = 5;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.DrawCashFailure.ordinal()] = 6;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.DrawCashSuccess.ordinal()] = 7;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.DefrayingCashPay.ordinal()] = 8;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.AuditCashPay_Failed_Not_Refunded.ordinal()] = 9;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.AuditCashPay_Failed_Refunded.ordinal()] = 10;
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.DefrayingCashPay_Failed_Balance.ordinal()] = 11;
        // Example: DefrayingCashPay_Failed_Account reads 12, the last number, while
        // DefrayingCashPay, written earlier in the list, reads 8.
        $SwitchMap$com$melnerex$apiclient$apis$adcamp$enums$WithdrawState[WithdrawState.DefrayingCashPay_Failed_Account.ordinal()] = 12;
    }
}
