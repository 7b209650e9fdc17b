package com.melnerex.apiclient.apis.adcamp.enums

/**
 * The values are English codes and the Chinese comments give the labels; Militery is kept as
 * spelled, and Health and HealthCare are separate categories.
 */
enum class NewsCategoryType(val value: String) {
    Youlike("Youlike"), //猜你喜欢
    Fun("Fun"), // 娱乐
    Social("Social"), // 社会
    Militery("Militery"), // 军事
    Science("Science"), // 科技
    Economy("Economy"), // 经济
    Car("Car"), // 汽车
    Sport("Sport"), // 体育
    Gossip("Gossip"), // 八卦
    History("History"), // 历史
    Domestic("Domestic"), // 国内
    Zodiac("Zodiac"), // 星座
    Emotion("Emotion"), // 情感
    HealthCare("HealthCare"), // 保健
    Fashion("Fashion"), // 时尚
    Funny("Funny"), // 搞笑
    Food("Food"), // 美食
    Health("Health"), // 健康
    Probe("Probe"), // 探索
    Travel("Travel"), // 旅游
    Game("Game"), // 游戏
    Education("Education"), // 教育
    Stock("Stock"), // 股票
    Estate("Estate"), // 房产
    Variety("Variety"), // 综艺
    GoodThing("GoodThing"), // 好物
    RefuteRumour("RefuteRumour"), // 辟谣
    Child("Child"), // 儿童
    HotBlockChain("HotBlockChain"), // @"热区",
    International("International"), // @"国际",
}
