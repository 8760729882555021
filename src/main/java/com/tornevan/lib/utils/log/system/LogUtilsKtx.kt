package com.tornevan.lib.utils.log.system

/**
 * Declares an empty class with no members or behavior.
 */
class LogUtilsKtx
