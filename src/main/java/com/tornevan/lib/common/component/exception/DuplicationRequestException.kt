/*
 * Extends Exception directly with a non-null message and no cause.
 */
package com.tornevan.lib.common.component.exception

class DuplicationRequestException(message: String) : Exception(message)
