package com.melnerex.apiclient.apis.news.enums

/**
 * 视频分类枚举类型
 */
enum class VideoCategoryType(val value: String) {
    /**
     * 腾讯-推荐
     */
    Youlike("Youlike"),

    /**
     * 广场舞
     */
    SquareDance("SquareDance"),

    /**
     * 搞笑
     */
    Funny("Funny"),
    /**
     * 音乐
     */
    Music("Music"),
    /**
     * 社会
     */
    Social("Social"),
    /**
     * 电影
     */
    Movies("Movies"),
    /**
     * 生活
     */
    Life("Life"),
    /**
     * 健康
     */
    Health("Health"),
    /**
     * 军事
     */
    Militery("Militery"),
    /**
     * 娱乐
     */
    Fun("Fun"),
    /**
     * 科技
     */
    Science("Science"),
    /**
     * 游戏
     */
    Game("Game"),
    /**
     * 体育
     */
    Sport("Sport"),
    /**
     * 萌萌哒
     */
    MengMengDa("MengMengDa"),
    /**
     * 美食
     */
    Food("Food"),
    /**
     * 旅游
     */
    Travel("Travel");

}
