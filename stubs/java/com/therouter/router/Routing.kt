/*
 * Part of the TheRouter stand-in (library not served): the top-level setup calls the app makes.
 */
package com.therouter.router

import com.therouter.router.interceptor.NavigationCallback
import com.therouter.router.interceptor.PathReplaceInterceptor

fun defaultNavigationCallback(callback: NavigationCallback?) {
    Navigator.defaultCallback = callback ?: object : NavigationCallback() {}
}

fun addPathReplaceInterceptor(interceptor: PathReplaceInterceptor) {
    Navigator.REPLACERS.add(interceptor)
}
