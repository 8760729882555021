package com.tornevan.lib.utils.cache.model

/**
 * One cache entry: when it was stored (or, in the memory cache, when it expires), its text (disk cache)
 * or its object (memory cache).
 */
class CacheModel() {
    var updateTime: Long = 0L
    var value: String = ""
    var objectData: Any? = null

    constructor(updateTime: Long, objectData: Any) : this() {
        this.updateTime = updateTime
        this.objectData = objectData
    }
}
