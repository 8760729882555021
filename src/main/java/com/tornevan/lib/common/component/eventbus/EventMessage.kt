/*
 * Mutable message holding an id, an optional payload and small int and boolean arguments; each
 * constructor fills a subset of these fields.
 */
package com.tornevan.lib.common.component.eventbus

import com.google.gson.internal.Primitives

class EventMessage {
    var id: Int = 0
    var obj: Any? = null
    var msg: String? = null
    var arg1: Int = 0
    var arg2: Int = 0
    var flag: Boolean = false

    constructor() {}

    constructor(id: Int) {
        this.id = id
    }

    constructor(id: Int, msg: String?) {
        this.id = id
        this.msg = msg
    }

    /**
     * Overload resolution prefers the String? and Int constructors, so EventMessage(1, 5) sets
     * arg1 rather than obj.
     */
    constructor(id: Int, `object`: Any?) {
        this.id = id
        this.obj = `object`
    }

    constructor(id: Int, arg1: Int) {
        this.id = id
        this.arg1 = arg1
    }

    fun <T> getObj(cls: Class<T>): T? {
        var t: T? = null
        try {
            // wrap maps a primitive class such as int to Integer so the cast accepts the boxed
            // obj; a type mismatch throws, is swallowed, and null is returned.
            t = Primitives.wrap(cls).cast(obj)
        } catch (ignored: Exception) {
        }

        return t
    }
}
