/*
 * Turns a WithdrawState into a number from 1 to 12 by reading withdrawStateOrdinals at the state's
 * ordinal; the table is built once when the class initializes.
 */
package com.melnerex.desktop.recyclerview.adapter;

import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState;

import kotlin.Metadata;

/* Maps each WithdrawState ordinal to its branch index in a when expression. */
@Metadata
public final class WithdrawStateSwitchMap {
    public static final int[] withdrawStateOrdinals;

    public WithdrawStateSwitchMap() {}

    static {
        // Unset slots stay 0, so a WithdrawState constant without a line below reads 0, a value no
        // listed state has, while Unkown reads 1, not 0.
        int[] map = new int[WithdrawState.values().length];
        map[WithdrawState.Unkown.ordinal()] = 1;
        map[WithdrawState.Auditing.ordinal()] = 2;
        map[WithdrawState.Cancel.ordinal()] = 3;
        map[WithdrawState.AuditFailure.ordinal()] = 4;
        map[WithdrawState.DrawCashing.ordinal()] = 5;
        map[WithdrawState.DrawCashFailure.ordinal()] = 6;
        map[WithdrawState.DrawCashSuccess.ordinal()] = 7;
        map[WithdrawState.DefrayingCashPay.ordinal()] = 8;
        map[WithdrawState.AuditCashPay_Failed_Not_Refunded.ordinal()] = 9;
        map[WithdrawState.AuditCashPay_Failed_Refunded.ordinal()] = 10;
        map[WithdrawState.DefrayingCashPay_Failed_Balance.ordinal()] = 11;
        map[WithdrawState.DefrayingCashPay_Failed_Account.ordinal()] = 12;
        withdrawStateOrdinals = map;
    }
}
