package com.melnerex.desktop.data.settings

/**
 * newsUrl is copied into ApiConfig during NewsRepository.initialize. Changing it afterwards does
 * not affect the news API host. The start and the tests point all five at the local server
 * replacement before the app starts.
 */
object ServerUrls {
    var adHubUrl: String = "https://adhub.api.example"
    var newsUrl: String = "https://news.api.example"
    var collieUrl: String = "https://collies.api.example"
    /** Host of the image upload (feedback pictures); ImageUploader posts to its api/Upload/images. */
    var uploadUrl: String = "http://upload.example/"
    /** Host of DuoYou's game wall, whose list and attends requests AdWallModel sends. */
    var duoYouUrl: String = "http://api.ads66.com/"
}
