package com.tornevan.lib.utils

/**
 * 获取map中key的索引
 */
fun <K, V> Map<K, V>.indexOfKey(key: K) = keys.toList().indexOf(key)

/**
 * 获取map中value的索引
 */
fun <K, V> Map<K, V>.indexOfValue(value: V) = values.toList().indexOf(value)
