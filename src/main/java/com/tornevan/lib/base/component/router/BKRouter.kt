/*
 * Declares an empty singleton object that has no members.
 */
package com.tornevan.lib.base.component.router

object BKRouter
