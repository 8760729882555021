/*
 * File-name suffix constants, each starting with a dot; letter case varies, as TMG and BZ are
 * uppercase.
 */
package com.tornevan.lib.configuration.common

object BKSuffix {

    const val LOG = ".tlog"
    const val LOG_P = ".tlog_p"
    const val TMG = ".TMG"
    const val GZ = ".gz"
    const val BZ = ".BZ"
    const val TAR = ".tar"
    const val TAR_GZ = ".tar.gz"
    const val EPUB_FILE = ".epub"
    const val TXT_FILE = ".txt"
    const val FONT_TTF = ".ttf"
    const val JPG = ".jpg"
    const val JPEG = ".jpeg"

}
