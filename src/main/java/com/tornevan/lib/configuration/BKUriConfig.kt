/*
 * Holds the URL of the customer feedback chat page as one compile-time template string.
 */
package com.tornevan.lib.configuration

object BKUriConfig {

    /**
     * Double-underscore tokens such as __UID__ and __VERSION__ appear both as plain query values
     * and inside the percent-encoded params and remark values; nothing in this object replaces
     * them.
     */
    const val FEEDBACK_URL =
        "https://chat.sobot.com/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&channelid=2&partnerid=__VID__&uname=__NICKNAME__&tel=__PHONENUM__&params=%7B%22%E5%8E%82%E5%95%86%22%3A%22__DEVICE__%22%2C%22%E7%89%88%E6%9C%AC%E5%8F%B7%22%3A%22__VERSION__%22%2C%22%E7%94%A8%E6%88%B7ID%22%3A%22__UID__%22%2C%22%E6%89%8B%E6%9C%BA%E5%9E%8B%E5%8F%B7%22%3A%22__PHONEMODEL__%22%2C%22%E5%88%86%E8%BE%A8%E7%8E%87%22%3A%22__RESOLUTION__%22%2C%22androidos%22%3A%22__ANDROIDOS__%22%7D&remark=%7B%22%E5%8E%82%E5%95%86%22%3A%22__DEVICE__%22%2C%22%E7%89%88%E6%9C%AC%E5%8F%B7%22%3A%22__VERSION__%22%2C%22%E7%94%A8%E6%88%B7ID%22%3A%22__UID__%22%2C%22%E6%89%8B%E6%9C%BA%E5%9E%8B%E5%8F%B7%22%3A%22__PHONEMODEL__%22%2C%22%E5%88%86%E8%BE%A8%E7%8E%87%22%3A%22__RESOLUTION__%22%2C%22androidos%22%3A%22__ANDROIDOS__%22%7D&photo_flag=__PHOTOFLAG__&remark=天天短剧"
}
