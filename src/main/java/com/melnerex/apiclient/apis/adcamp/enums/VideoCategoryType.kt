package com.melnerex.apiclient.apis.adcamp.enums

//视频分类类型
enum class VideoCategoryType (val value:String){
    
    //Youlike
    Youlike(value = "Youlike"),

    //SquareDance
    SquareDance(value = "SquareDance"),

    //Funny
    Funny(value = "Funny"),

    //Music
    Music(value = "Music"),

    //Social
    Social(value = "Social"),

    //Movies
    Movies(value = "Movies"),

    //Life
    Life(value = "Life"),

    //Health
    Health(value = "Health"),

    //Militery
    Militery(value = "Militery"),

    //Fun
    Fun(value = "Fun"),

    //Science
    Science(value = "Science"),

    //Game
    Game(value = "Game"),

    //Sport
    Sport(value = "Sport"),

}
