/*
 * Builds one shared caching proxy for video playback on first use and returns that same instance
 * on later calls. If building throws, the field stays null, null is returned, and the next call
 * tries again.
 */
package com.welvodor.breader.commonlib.video.cache;

import com.melrevia.common.ApplicationData;
import com.danikula.videocache.HttpProxyCacheServer;

public class HttpProxyCacheUtil {

    private static HttpProxyCacheServer videoProxy;

    public static HttpProxyCacheServer getVideoProxy() {
        if (videoProxy == null) {
            try {
                // The cache cap of 1024*1024*1024 is 1,073,741,824 bytes, which is 1 GiB.
                videoProxy = new HttpProxyCacheServer.Builder(ApplicationData.globalContext)
                        .cacheDirectory(CachesUtil.getMediaCacheFile(CachesUtil.VIDEO))
                        .maxCacheSize(1024 * 1024 * 1024)
                        .fileNameGenerator(new CacheFileNameGenerator())
                        .build();
            } catch (Exception e) {    //创建缓存目录等文件操作可能抛出异常
            }
        }
        return videoProxy;
    }
}
