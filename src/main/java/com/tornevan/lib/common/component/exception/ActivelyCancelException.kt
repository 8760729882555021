/*
 * A CancellationException subtype with no message, so a catch can tell this cancellation apart by
 * its type.
 */
package com.tornevan.lib.common.component.exception

import java.util.concurrent.CancellationException

class ActivelyCancelException : CancellationException()
