package com.melnerex.desktop.data.settings

/**
 * newsUrl is copied into ApiConfig during NewsRepository.initialize. Changing it afterwards does
 * not affect the news API host.
 */
object ServerUrls {
    val adHubUrl: String = "https://adhub.api.example"
    val newsUrl: String = "https://news.api.example"
    val collieUrl: String = "https://collies.api.example"
}
