/*
 * Picks the NetWorkCache singleton for a store type. TOC gets dirInstance, while NORMAL and any
 * unknown value fall back to instance.
 */
package com.tornevan.lib.network.cache

object  NetWorkCacheFactory{

    const val NORMAL = 0

    const val TOC = 1


    @JvmStatic
    fun getCache(cacheType: Int):NetWorkCache{
        return when(cacheType){
            NORMAL -> {
                // 普通目录
                NetWorkCache.instance
            }
            TOC -> {
                // 目录缓存
                NetWorkCache.dirInstance
            }
            else -> {
                NetWorkCache.instance
            }
        }
    }

}
