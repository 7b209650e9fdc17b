/*
 * Enumerates the news categories that article list and recommendation requests select by. The doc
 * comments group the entries by source: 一点资讯 first, then 头条, 腾讯 and 快对. Every value string matches
 * its constant name letter for letter, including spellings such as Militery, so renaming either
 * the constant or its string makes the two differ. Declaration order fixes each entry's ordinal,
 * so inserting an entry mid-list shifts the ordinal of every entry after it. Some names, such as
 * Youlike, Fun and Music, also appear in VideoCategoryType, but they are separate enum types and
 * are not interchangeable.
 */
package com.melnerex.apiclient.apis.news.enums

/**
 * 新闻分类类型
 */
enum class NewsCategoryType(val value:String) {
    /**
     * 一点资讯-推荐
     */
    Youlike("Youlike"),
    /**
     * 一点资讯-娱乐
     */
    Fun("Fun"),
    /**
     * 一点资讯-社会
     */
    Social("Social"),
    /**
     * 一点资讯-军事
     */
    Militery("Militery"),
    /**
     * 一点资讯-科学
     */
    Science("Science"),
    /**
     * 一点资讯-经济
     */
    Economy("Economy"),
    /**
     * 一点资讯-汽车
     */
    Car("Car"),
    /**
     * 一点资讯-体育
     */
    Sport("Sport"),
    /**
     * 一点资讯-八卦
     */
    Gossip("Gossip"),
    /**
     * 一点资讯-历史
     */
    History("History"),
    /**
     * 一点资讯-国内
     */
    Domestic("Domestic"),
    /**
     * 一点资讯-星座
     */
    Zodiac("Zodiac"),
    /**
     * 一点资讯-情感
     */
    Emotion("Emotion"),
    /**
     * 一点资讯-养生
     */
    HealthCare("HealthCare"),
    /**
     * 一点资讯-时尚
     */
    Fashion("Fashion"),
    /**
     * 一点资讯-搞笑
     */
    Funny("Funny"),
    /**
     * 一点资讯-美食
     */
    Food("Food"),
    /**
     * 一点资讯-健康
     */
    Health("Health"),
    /**
     * 一点资讯-其它-揭秘
     */
    Probe("Probe"),
    /**
     * 一点资讯-其它-旅游
     */
    Travel("Travel"),
    /**
     * 一点资讯-其它-游戏
     */
    Game("Game"),
    /**
     * 一点资讯-其它-教育
     */
    Education("Education"),
    /**
     * 一点资讯-其它-股票
     */
    Stock("Stock"),
    /**
     * 一点资讯-其它-房产
     */
    Estate("Estate"),
    /**
     * 一点资讯-其它-综艺
     */
    Variety("Variety"),
    /**
     * 一点资讯-其它-好事
     */
    GoodThing("GoodThing"),
    /**
     * 一点资讯-其它-辟谣
     */
    RefuteRumour("RefuteRumour"),
    /**
     * 一点资讯-其它-儿童
     */
    Child("Child"),
    /**
     * 一点资讯-其它-区块链
     */
    HotBlockChain("HotBlockChain"),
    /**
     * 一点资讯-资讯-国际
     */
    International("International"),
    /**
     * 一点资讯-资讯-文化
     */
    Culture("Culture"),
    /**
     * 一点资讯-资讯-热点
     */
    Hot("Hot"),
    /**
     * 一点资讯-随笔
     */
    Essay("Essay"),
    /**
     * 一点资讯-图片
     */
    Picture("Picture"),
    /**
     * 一点资讯-段子
     */
    Duanzi("Duanzi"),
    /**
     * 一点资讯-生活
     */
    Life("Life"),
    /**
     * 一点资讯-求新鲜
     */
    SeekNovelty("SeekNovelty"),
    /**
     * NovelEarn is the only entry without a source label. It sits between the 一点资讯 entries and the
     * 头条 entries, and its value matches its name like every other entry.
     */
    NovelEarn("NovelEarn"),
    /**
     * 头条-新闻-新闻
     */
    News("News"),
    /**
     * 头条-新闻-美妆
     */
    BeautyMakeup("BeautyMakeup"),
    /**
     * 头条-新闻-影视
     */
    Movie("Movie"),
    /**
     * 头条-新闻-音乐
     */
    Music("Music"),
    /**
     * 头条-新闻-拳击
     */
    Boxing("Boxing"),
    /**
     * 头条-新闻-电竞
     */
    ElectronicSports("ElectronicSports"),
    /**
     * 头条-新闻-5G
     */
    FiveG("FiveG"),
    /**
     * 头条-新闻-数码
     */
    Digital("Digital"),
    /**
     * 头条-新闻-手机
     */
    Phone("Phone"),
    /**
     * 头条-新闻-科普
     */
    PopularizationOfScience("PopularizationOfScience"),
    /**
     * 头条-新闻-新风尚
     */
    NewStyle("NewStyle"),
    /**
     * 头条-新闻-法律
     */
    Legal("Legal"),
    /**
     * 腾讯-萌萌哒
     */
    MengMengDa("MengMengDa"),
    /**
     * 腾讯-动漫
     */
    Anime("Anime"),
    /**
     * 快对-汉：电子音频
     */
    Han("Han"),
    /**
     * 快对-杂趣
     */
    Ramble("Ramble");
    
}
