/*
 * Extends Throwable rather than Exception, so a catch for Exception will not catch it.
 */
package com.tornevan.lib.common.component.exception

class EmptyDataException : Throwable("数据为空")
