package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Lists twelve entrance kinds. Every value string equals its constant name, so name and value can
 * be used interchangeably, and valueOf returns the constant for either one.
 */
enum class ExplicitnessMyEntranceType(val value: String) {
    HighPriceAward("HighPriceAward"),
    TrialPlayMakeMoney("TrialPlayMakeMoney"),
    IncentiveVideo("IncentiveVideo"),
    LuckyDraw("LuckyDraw"),
    GameCenter("GameCenter"),
    RedEnvelopeBenefits("RedEnvelopeBenefits"),
    Novel("Novel"),
    FunnyVideos("FunnyVideos"),
    InformationVideos("InformationVideos"),
    InviteFriends("InviteFriends"),
    HistoryVideos("HistoryVideos"),
    Lucky100PercentPrize("Lucky100PercentPrize"),
}
