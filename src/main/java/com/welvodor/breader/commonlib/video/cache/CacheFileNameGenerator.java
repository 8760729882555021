package com.welvodor.breader.commonlib.video.cache;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.util.List;

public class CacheFileNameGenerator implements FileNameGenerator {

    /**
     * 以url路径的最后一段作为缓存文件名，路径为空时直接使用url
     * Must return same name for same url.
     *
     * @param url - url of file, used as source for name generation.
     * @return generated name
     */
    @Override
    public String generate(String url) {
        // Only the last path segment names the file, so a path ending in /videos/clip.mp4 caches
        // as clip.mp4; the query string is ignored, and URLs with the same last segment share one
        // file.
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        String fileName = null;
        if (pathSegments != null && pathSegments.size() > 0) {
            fileName = pathSegments.get(pathSegments.size() - 1);
        } else {
            // A URL with no path segments is used whole as the name.
            fileName = url;
        }
        return fileName;
    }
}
