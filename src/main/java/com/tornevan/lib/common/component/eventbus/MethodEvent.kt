/*
 * Mutable data class event payload in which every field has a default, so MethodEvent() is valid;
 * equals compares all seven fields, and the string arguments default to "" while message defaults
 * to null.
 */
package com.tornevan.lib.common.component.eventbus

data class MethodEvent(var id: Int = 0,
                       var message: String? = null,
                       var data: Any? = null,
                       var argString1: String? = "",
                       var argString2: String? = "",
                       var argInt1: Int = 0,
                       var argInt2: Int = 0)
