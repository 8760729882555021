/*
 * Declares an empty interface with no members, so implementing it adds nothing.
 */
package com.welvodor.breader.commonlib.advertisement;

public interface IBKAdProvider {
}
