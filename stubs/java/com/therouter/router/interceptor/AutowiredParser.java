/*
 * Stand-in for TheRouter's AutowiredParser (library not served): turns one routed value into a field's
 * value; null leaves the field as it is.
 */
package com.therouter.router.interceptor;

import com.therouter.router.AutowiredItem;

public interface AutowiredParser {
    <T> T parse(String type, Object target, AutowiredItem item);
}
