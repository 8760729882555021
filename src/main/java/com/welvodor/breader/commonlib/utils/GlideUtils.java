package com.welvodor.breader.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

/**
 * Image loading shortcuts over Glide, and the cover address the image server resizes.
 */
public class GlideUtils {
    /** Width the image server scales book covers to. */
    private static final int COVER_WIDTH = 300;

    /**
     * The cover address with the image server's resize instruction added; an empty address, or one
     * that already carries a query, is returned as it is.
     */
    public static String coverOssImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("?") || !url.startsWith("http")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_" + COVER_WIDTH;
    }

    public static void displayCircleAvater(Activity activity, String url, ImageView imageView) {
        if (activity == null || activity.isFinishing() || imageView == null) {
            return;
        }
        Glide.with(activity).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void displayRoundImage(Context context, String url, ImageView imageView) {
        displayRound(context, url, imageView, 2);
    }

    public static void displayRoundImageFor4dp(Context context, String url, ImageView imageView) {
        displayRound(context, url, imageView, 4);
    }

    private static void displayRound(Context context, String url, ImageView imageView, int dp) {
        if (context == null || imageView == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(context, dp)).into(imageView);
    }
}
