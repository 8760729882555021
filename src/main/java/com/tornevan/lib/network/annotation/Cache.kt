/*
 * Runtime-retained annotation for request methods and property accessors that says whether and how
 * a response is cached, how long an entry stays valid in milliseconds, and which store holds it.
 * The default expireTime is 1000×60×60×24×7 = 604,800,000 ms, or seven days.
 */
package com.tornevan.lib.network.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Cache(
        val cacheType: Int = TYPE_DEFAULT,
        val expireTime: Long = 1000L * 60L * 60L * 24L * 7L,
        val store:Int = STORE_NORMAL) {

    /**
     * The STORE_NORMAL and STORE_TOC values 0 and 1 match NetWorkCacheFactory.NORMAL and TOC, so a
     * store value can be passed straight to getCache.
     */
    companion object{

        /**
         * 默认为不缓存
         */
        const val TYPE_DEFAULT = 0

        /**
         * 异步请求缓存
         */
        const val TYPE_CACHE_ASYNC_REQUEST = 1

        /**
         * 网络请求的同时进行缓存
         */
        const val TYPE_NETWORK  = 2

        /**
         * 普通缓存目录
         */
        const val STORE_NORMAL = 0

        /**
         * toc
         */
        const val STORE_TOC = 1

    }

}
