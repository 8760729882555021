package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.provider

/**
 * Hands a web page's download (url, mime type, length) to the ad download component that is
 * showing, if any.
 */
object BRDownloadHelper {

    interface DownloadBloc {
        fun setDownLoadData(url: String?, mimeType: String?, contentLength: Long)
    }

    @JvmStatic
    var mBRNativeAdBloc: DownloadBloc? = null
}
