/*
 * Twelve detection kinds, each storing a value string spelled exactly like its constant name, so
 * valueOf(value) maps a stored string back to its constant and throws IllegalArgumentException for
 * any other string.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class DetectionTypeEnum(val value: String) {
    InvestingIncomeShare("InvestingIncomeShare"),
    TaskIncomeShare("TaskIncomeShare"),
    WithdrawalofRegistrationTimeDifference("WithdrawalofRegistrationTimeDifference"),
    DeviceNum("DeviceNum"),
    IPNum("IPNum"),
    AccountFrzeeTimes("AccountFrzeeTimes"),
    CombinedDetection("CombinedDetection"),
    WithdrawalSeccussCount("WithdrawalSeccussCount"),
    WithdrawalFailCount("WithdrawalFailCount"),
    SameDeviceNoCount("SameDeviceNoCount"),
    BindedPhoneCount("BindedPhoneCount"),
    UnbundlingDeviceNum("UnbundlingDeviceNum"),
}
