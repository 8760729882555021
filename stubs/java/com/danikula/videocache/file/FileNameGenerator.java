/*
 * Stand-in for AndroidVideoCache (not served by the registry): names a cached file after its URL.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
