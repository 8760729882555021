package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ads SDK, not served: one image of an ad. */
public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
