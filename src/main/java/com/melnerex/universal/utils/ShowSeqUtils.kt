/*
 * Persists a counter as text in a file under filesDir, so it survives process restarts.
 */
package com.melnerex.universal.utils

import com.melnerex.universal.manager.ActivityStackManager
import java.io.File

/**
 * 保存穿山甲广告的请求序号(setAdloadSeq)，进程重启后接着计数
 */
class ShowSeqUtils {

    private val file get() = File(ActivityStackManager.getApplicationContext().filesDir, "show_seq")

    /**
     * A missing file, empty content or non-numeric text all give 1.
     */
    fun loadShowSeq(): Int = runCatching { file.readText().trim().toInt() }.getOrDefault(1)

    fun writeToFile(step: Int) {
        // Write failures are dropped silently.
        runCatching { file.writeText(step.toString()) }
    }
}
