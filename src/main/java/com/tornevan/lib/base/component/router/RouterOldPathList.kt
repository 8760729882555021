/*
 * Holds relative route paths as constants, none with the router root prefixed.
 */
package com.tornevan.lib.base.component.router

/**
 * 路由
 */
object RouterOldPathList {
    const val PATH_ACTIVITY_BROWSER = "/bookstore/browser"
    const val PATH_ACTIVITY_BOOK_LIBRARY = "/bookstore/library"
    const val PATH_ACTIVITY_VIDEO_PLAY = "/video/play"
    const val PATH_ACTIVITY_AUTHOR = "/bookstore/author"
}
