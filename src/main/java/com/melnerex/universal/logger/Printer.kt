/*
 * Declares a logging facade where adapters are added or cleared, t takes a tag and returns a
 * Printer so calls can be chained, and the level methods, json, xml and log take messages with
 * format args or throwables.
 */
package com.melnerex.universal.logger

interface Printer {
    fun addAdapter(adapter: LogAdapter)
    fun t(tag: String?): Printer
    fun d(message: String, vararg args: Any)
    fun d(any: Any?)
    fun e(message: String, vararg args: Any)
    fun e(throwable: Throwable?, message: String, vararg args: Any)
    fun w(message: String, vararg args: Any)
    fun i(message: String, vararg args: Any)
    fun v(message: String, vararg args: Any)
    fun wtf(message: String, vararg args: Any)
    fun json(json: String?)
    fun xml(xml: String?)
    fun clearLogAdapters()
    fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?)
}
