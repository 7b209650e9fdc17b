/*
 * Installs a process-wide handler for uncaught throwables. The handler reports each throwable,
 * appends its stack trace to a file in debug mode, hands it to the previously installed handler
 * and then ends the process. init should run once, early, so that the earlier handler is captured
 * before it is replaced.
 */
package com.melnerex.universal.other

import com.melnerex.universal.extentions.Log
import com.melnerex.universal.extentions.mock
import com.melnerex.universal.extentions.writeTxtAppend
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

/**
 * content：用于捕捉异常
 */
object UncaughtException {

    fun init () {
        // Captured before replacing so the earlier handler can still be chained.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, ex ->
            try {

                mock(ex)
                Log.loge(ex)
                writeExceptionLog(ex)
                defaultUncaughtExceptionHandler?.uncaughtException(t, ex)
                //退出程序
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)//结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
            } catch (e: Exception) {
                // 处理过程中的异常直接忽略
            }
        }
    }


    /**
     * 崩溃日志写入文件
     */
    private fun writeExceptionLog(ex: Throwable) {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        ex.printStackTrace(printWriter)
        var cause: Throwable? = ex.cause
        // Walks the cause chain until a throwable has no cause, printing each one into the same
        // buffer.
        while (cause != null) {
            cause.printStackTrace(printWriter)

            cause = cause.cause
        }
        printWriter.flush()
        printWriter.close()

        val errorInfo = "\n" + SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Date(System.currentTimeMillis())) + "\n" + stringWriter.toString()
        // The text is built in every case but written only when debug mode is on.
        if (Common.isDebug)
            writeTxtAppend("/log", "uncaught_exception.txt", errorInfo)
    }

    /**
     * 调试文本写入文件
     */
     fun writeTxt(txt: String) {
        val exceptionInfo = "\n" + SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Date(System.currentTimeMillis())) + "\n" + txt
        if (Common.isDebug)
            writeTxtAppend("/log", "my_test.txt", exceptionInfo)
    }
}
