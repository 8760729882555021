/*
 * A Throwable subclass with a fixed message, so catching Exception does not catch it.
 */
package com.tornevan.lib.network.exception

class EmptyDataException : Throwable("数据为空")
