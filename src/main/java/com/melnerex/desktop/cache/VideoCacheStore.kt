/*
 * Keeps downloaded short videos as files in the downloader's "/wallpaper" cache directory, each
 * named by the URL's setMD5 value plus ".mp4", and records each one as a database row. cacheVideo
 * downloads a file only when it is missing and inserts a row only once the file exists. refresh
 * removes rows flagged as shown and then deletes their files on a posted task. The file naming in
 * deleteCache and cacheVideo must match, or deleted rows would leave their files behind.
 */
package com.melnerex.desktop.cache

import com.melnerex.apiclient.apis.collies.models.rsp.ShortVideoRowBean
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.shortvideo.ShortVideoEntity
import com.melnerex.desktop.mvp.model.ShortVideoModelImpl
import com.melnerex.universal.extentions.post
import com.melnerex.universal.extentions.setMD5
import com.melnerex.universal.net.Downloader
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

object VideoCacheStore {

    private val pending = AtomicInteger(0)
    private val model = ShortVideoModelImpl()
    private val rows = ArrayList<ShortVideoRowBean>()

    /**
     * 更新缓存数据
     * @return 缓存数量
     */
    fun refresh(): Int {
        // Rows flagged shown are collected and deleted here, but their files are removed later on
        // the posted task; the returned count is the number of rows deleted.
        val deleted = AppDataBase.getInstance().shortVideoDao.getShown(true)
        val repeat = AppDataBase.getInstance().shortVideoDao.deleteShown()
        // The shown rows were read before deleteShown ran, so their URLs are still known here even
        // though the rows are gone.
        post { deleted.forEach { deleteCache(it.url) } }
        return repeat
    }

    /**
     * 删除本地的缓存文件
     * @param url 下载链接
     */
    private fun deleteCache(url: String) {
        // When the cache directory is null, nothing is deleted.
        Downloader.getInstance().getAbsoluteCacheDir("/wallpaper")?.let {
            val file = File(it, url.setMD5() + ".mp4")
            if (file.exists()) file.delete()
        }
    }

    /**
     * 下载视频到本地缓存并保存记录
     */
    fun cacheVideo(bean: ShortVideoRowBean) {
        with(Downloader.getInstance()) {
            // When the cache directory is null, nothing is downloaded and no row is saved.
            getAbsoluteCacheDir("/wallpaper")?.let {
                val file = File(it, bean.url.setMD5() + ".mp4")
                // An existing file skips the download. A failed download removes any partial file
                // and returns before a row is saved.
                if (!file.exists() && !downloadSync(bean.url, file)) {
                    if (file.exists()) file.delete()
                    release()
                    return
                }
                // The counter is decremented on both the failure and the success path.
                release()
                saveEntity(bean)
            }
        }
    }

    /**
     * Copies the row bean's fields into a new entity and inserts it through the shared database
     * instance.
     */
    private fun saveEntity(bean: ShortVideoRowBean) {
        ShortVideoEntity().apply {
            id = bean.id
            title = bean.title
            coverImg = bean.coverImg
            url = bean.url
            height = bean.height
            width = bean.width
            bitRate = bean.bitRate
            duration = bean.duration
            capacity = bean.capacity
        }.run { AppDataBase.getInstance().shortVideoDao.insert(this) }
    }

    private fun release() {
        pending.decrementAndGet()
    }
}
