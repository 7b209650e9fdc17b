/*
 * Keeps runnable registers keyed by their own id and runs or removes them on demand.
 */
package com.melnerex.universal.recyclerview.item.base

/**
 * 执行仓库，用于统筹管理可执行的[Register]
 */
object RegisterRepository {

    private val map = HashMap<String, Register>()

    /**
     * 注册一个[Register]
     */
    fun register(register: Register?) {
        if (register == null) {
            return
        }
        // A later register with the same id replaces the earlier one.
        map[register.getId()] = register
    }

    /**
     * 通过[id]执行一个[Register]
     */
    fun run(id: String) {
        // Unknown ids are ignored.
        map[id]?.run()
    }

    /**
     * 通过[id]移除一个[Register]
     */
    fun remove(id: String) {
        map.remove(id)
    }

}
