/*
 * Stand-in for TheRouter's PathReplaceInterceptor (library not served): rewrites a link before it is
 * routed, when it watches it.
 */
package com.therouter.router.interceptor;

public abstract class PathReplaceInterceptor {
    public boolean watch(String path) {
        return true;
    }

    public abstract String replace(String path);
}
