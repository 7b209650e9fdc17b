/*
 * Offers one shared instance whose chained setters install process-wide hooks. Each setter stores
 * a callback or flag in a package-level or companion variable and returns the same instance, so
 * calls can be chained in any order. The debug flag kept in the companion is later read by the
 * crash handler to decide whether logs are written to files.
 */
package com.melnerex.universal.other

import android.app.Application
import android.content.Context
import android.widget.Toast
import com.melnerex.universal.logger.Logger
import com.melnerex.universal.manager.ActivityStackManager

/**
 * content：外部接口类
 */

class Common private constructor() {

    /**
     * 设置日志
     */
    fun setLogger(logger: (Logger) -> Unit): Common {
        // The callback receives the shared logger to configure in place; nothing is stored here.
        logger.invoke(Logger.logger)
        return this
    }

    /**
     * 设置对象转字符串
     */
    fun toString(parser: (obj: Any?) -> String): Common {
        // Replaces any earlier converter for every reader of the package-level variable.
        com.melnerex.universal.extentions.string = parser
        return this
    }

    /**
     * 设置数据转换
     */
    fun parse(parser: (json: String?, cla: Class<*>) -> Any?): Common {
        com.melnerex.universal.extentions.`object` = parser
        return this
    }

    /**
     * 设置调试模式
     */
    fun setDebug(isDebug: Boolean): Common {
        // Writes the companion field, not the setter's parameter.
        Common.isDebug = isDebug
        return this
    }

    /**
     * 设置事件回调
     */
    fun setEventMock(mock: (context: Context, event: String) -> Unit): Common {
        com.melnerex.universal.extentions.mock = mock
        return this
    }

    /**
     * 设置异常捕获
     */
    fun setThrowableMock(throwable: (context: Context, throwable: Throwable) -> Unit): Common {
        com.melnerex.universal.extentions.mockThrowable = throwable
        return this
    }

    /**
     * 设置toast生成器
     */
    fun setToastMaker(maker: (context: Context, message: CharSequence, duration: Int) -> Toast): Common {
        com.melnerex.universal.extentions.setToastMaker(maker)
        return this
    }

    companion object {
        internal var isDebug = false

        fun isDebug() = isDebug

        /**
         * common单例
         */
        private val common: Common by lazy { Common() }

        /**
         * 获取common单例.
         *
         * @param app application
         * @return common
         */
        @JvmStatic
        operator fun get(app: Application = ActivityStackManager.application): Common {
            // Every call returns the one lazily built instance.
            return common
        }
    }
}
