/*
 * Empty object namespace that declares no action identifiers.
 */
package com.tornevan.lib.common.component.actionqueue

object ActionIds {
}
