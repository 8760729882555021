/*
 * Parses JSON into reified generic types, keeping type arguments via TypeToken.
 */
package com.tornevan.lib.utils

import com.google.gson.reflect.TypeToken

inline fun <reified T> String.toObjectList(): T {
    return BKJsonUtils.GSON.fromJson(this, object : TypeToken<T>() {}.type)
}
