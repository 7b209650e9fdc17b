/*
 * Keeps string values in an LRU disk cache in a responses folder under the temp directory, keyed
 * by the MD5 hex of each caller key. A single eagerly built instance opens the cache when it is
 * constructed. Writes go through putAsync to a background thread, while readFromDiskCache reads on
 * the caller's thread. If the cache could not be opened, writes do nothing and reads return null.
 */
package app.cache.disk

import android.util.Log
import app.cache.Md5Util
import app.cache.ThreadUtil
import com.jakewharton.disklrucache.DiskLruCache
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

class DiskCacheManager {
    private var diskCache: DiskLruCache? = null

    init {

        val diskCacheDir = getCacheDir("responses")
        if (!diskCacheDir.exists()) {
            val mkdirs = diskCacheDir.mkdirs()
            Log.d("CacheManager", "!diskCacheDir.exists() --- diskCacheDir.mkdirs()=$mkdirs")
        }

        kotlin.runCatching {
            // The cache opens only if the drive has more free space than the 50 MiB limit; any
            // failure is swallowed and leaves diskCache null.
            if (diskCacheDir.usableSpace > DISK_CACHE_SIZE) {
                diskCache = DiskLruCache.open(diskCacheDir, appVersion, 1, DISK_CACHE_SIZE)
                Log.d("CacheManager", "mDiskLruCache created")
            }
        }

    }

    companion object {
        private val instance = DiskCacheManager()
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes.
         */
        const val DISK_CACHE_SIZE = (50 * 1024 * 1024).toLong()
        fun getInstance(): DiskCacheManager = instance
        fun hashKey(key: String): String = Md5Util.md5Hex(key)
    }

    val appVersion: Int
        get() = 0

    // Android points java.io.tmpdir at the app's cache dir.
    private fun getCacheDir(name: String): File = File(System.getProperty("java.io.tmpdir"), name)

    /** Fire-and-forget disk cache write on background thread */
    @Synchronized
    fun putAsync(key: String, value: String) {
        // The write runs later, outside this lock, and writeToDiskCache takes the same instance
        // lock again on the background thread.
        ThreadUtil.runOnBackground { writeToDiskCache(key, value) }
    }

    /**
     * Write to disk cache under the MD5 of [key].
     */
    @Synchronized
    private fun writeToDiskCache(key: String, value: String) {
        var os: OutputStream? = null
        try {
            // edit returns null while the entry is already being edited, and the null-safe chain
            // then skips the write.
            val editor = diskCache?.edit(hashKey(key))
            os = editor?.newOutputStream(0)
            os?.write(value.toByteArray())
            os?.flush()
            editor?.commit()
            diskCache?.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            runCatching { os?.close() }
        }
    }

    fun readFromDiskCache(key: String): String? {
        diskCache ?: return null
        var inputStream: FileInputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        return try {
           // get returns null for an absent entry, so a cache miss returns null without an
           // exception.
           diskCache?.get(hashKey(key))?.let {
                inputStream = it.getInputStream(0) as FileInputStream
                byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (inputStream!!.read(buffer).also { b -> bytesRead = b } != -1) {
                    byteArrayOutputStream!!.write(buffer, 0, bytesRead)
                }
                String(byteArrayOutputStream!!.toByteArray())
            }
        } catch (e: IOException) {
        e.printStackTrace()
        null
    } finally {
        runCatching { inputStream?.close() }
        runCatching { byteArrayOutputStream?.close() }
    }
    }
}
