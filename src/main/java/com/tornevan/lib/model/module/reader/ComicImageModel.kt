/*
 * Comic image entry with a nullable id defaulting to 0 and a non-null path.
 */
package com.tornevan.lib.model.module.reader

class ComicImageModel {
    var id: Int? = 0
    var imgPath: String = ""
    var imgNum = 0
}
