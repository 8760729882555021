/*
 * Shares web links, images and mini-program cards to WeChat, shares links to QQ and QZone, and
 * opens WeChat or a QQ group join link. The constructor calls init to create the QQ and WeChat SDK
 * clients, and every share call reuses them. QQ results reach the caller's Callback through one
 * shared listener, and that path also needs onActivityResult to be forwarded. WeChat shares fetch
 * the icon off the UI thread through createBitmap, then choose a mini-program, image or webpage
 * message from source and flag and send it with sendReq, using the bitmap helpers below for
 * thumbnails.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.LightAsyncTaskThread;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;

public class BKThirdShareHelper {
    private static final int THUMB_SIZE = 150;
    /**
     * Held weakly so the helper does not keep the activity alive; init, joinWechat and joinQQGroup
     * dereference get() directly, so they must run while the activity still exists.
     */
    private WeakReference<Activity> mActivityRef;

    public static final int THIRD_SHARE_WX_GROUP = 0;
    /**
     * Also used directly as the scene number in the image branch of share.
     */
    private static final int THIRD_SHARE_WX_CIRCLE = 1;
    public static final int THIRD_SHARE_WX_IMG = 18;
    public static final int THIRD_SHARE_WX_WEB = 19;
    public static final int THIRD_SHARE_WX_PROGRAMING = 20;
    private Tencent mTencent;
    private IWXAPI api;
    private static String APPID_QQ = BKAppConstant.getQqAppId(); // QQ APPID
    private static String APPID_WX = BKAppConstant.getWechatAppId(); // wechat
    /**
     * Only the QQ listener below invokes this; WeChat sends report nothing through it.
     */
    private Callback mCallback;

    public interface Callback {
        public void onComplete(Object obj);

        public void onError();

        public void onCancel();
    }

    public BKThirdShareHelper(Activity activity, Callback callback) {
        this.mCallback = callback;
        mActivityRef = new WeakReference<>(activity);
        init();
    }

    // 初始化QQ，微信
    public void init() {
        // Both clients are built from the activity; calling init again replaces them.
        mTencent = Tencent.createInstance(APPID_QQ, mActivityRef.get());
        api = WXAPIFactory.createWXAPI(mActivityRef.get(), APPID_WX, true);
        // Registers the app id with WeChat so later sendReq calls from this api are accepted.
        api.registerApp(APPID_WX);
    }

    // 分享到qq空间
    public void shareToQZone(final Context context, String title, String description, String webpageUrl,
            String imgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", webpageUrl);// 内容地址
        // QZone takes a list of image URLs, here a list of exactly one.
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(imgUrl);
        params.putStringArrayList("imageUrl", imgs);// 网络图片地址
        // The context is cast to Activity, so passing a non-activity context throws
        // ClassCastException.
        mTencent.shareToQzone((Activity) context, params, mTecentSHarelistener);// 分享到QZone接口
    }

    public void joinWechat(String wxCode) {
        // Copies the id, shows a toast and launches WeChat; all three are skipped when no
        // clipboard service is returned.
        ClipboardManager clipboard = (ClipboardManager) mActivityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("data", wxCode);
            clipboard.setPrimaryClip(clip);
            Tools.showToast("已复制微信号，请添加好友", true);
            Tools.launchWechat(mActivityRef.get());
        }

    }

    public void joinQQGroup(String qqGroupKey) {
        // The group key is appended unescaped to the end of a fixed deep link.
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + qqGroupKey;
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        // With no app able to handle the link, startActivity throws and the catch shows the
        // install prompt instead.
        try {
            mActivityRef.get().startActivity(intent);
        } catch (Exception e) {
            Tools.showToast("您还没有安装QQ，请先安装软件", false);
        }
    }

    // 分享到qq
    public void shareToQQ(final Context context, String title, String description, String webpageUrl, String imgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", webpageUrl);// 内容地址
        // Unlike QZone, QQ takes a single image URL string rather than a list.
        params.putString("imageUrl", imgUrl);// 网络图片地址

        // 分享到QQ接口
        mTencent.shareToQQ((Activity) context, params, mTecentSHarelistener);
    }

    /**
     * Shared by both QQ share calls and onActivityResult; it forwards to mCallback and drops the
     * UiError details.
     */
    private IUiListener mTecentSHarelistener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            mCallback.onComplete(response);
        }

        @Override
        public void onError(UiError e) {
            mCallback.onError();
        }

        @Override
        public void onCancel() {
            mCallback.onCancel();
        }
    };

    public void shareToWxGroup(int source, String webpageUrl, String title, String descriptiion, String iconUrl,
            boolean isShowVideoIcon) {
        share(source, THIRD_SHARE_WX_GROUP, webpageUrl, title, descriptiion, iconUrl, isShowVideoIcon);

    }

    /**
     * Circle shares never overlay the video icon.
     */
    public void shareToWxCircle(int source, String webpageUrl, String title, String descriptiion, String iconUrl) {
        share(source, THIRD_SHARE_WX_CIRCLE, webpageUrl, title, descriptiion, iconUrl, false);
    }

    /**
     * The mini-program branch runs only when the caller's source is also
     * THIRD_SHARE_WX_PROGRAMING; with any other source, flag 20 falls through to the webpage
     * branch, and since 20 is not THIRD_SHARE_WX_GROUP it goes to the timeline scene.
     */
    public void shareToWxProgram(int source, String webpageUrl, String title, String descriptiion, String iconUrl,
                                 boolean isShowVideoIcon) {
        share(source, THIRD_SHARE_WX_PROGRAMING, webpageUrl, title, descriptiion, iconUrl, isShowVideoIcon);

    }

    /**
     * Branch order: a mini-program when source and flag are both 20, otherwise an image when
     * source is 18, otherwise a webpage whose scene is a chat only for flag 0.
     */
    public void share(final int source, final int flag, final String webpageUrl, final String title,
                      final String descriptiion, final String iconUrl, final boolean isShowVideoIcon) {
        try {
            // Checked before any download; returns after a toast and never calls the callback.
            if (!api.isWXAppInstalled()) {

                Tools.showToast("请先安装微信客户端", false);
                return;
            }
            new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
                private byte[] bitmapByte;

                @Override
                public Object doInThread() {
                    // createBitmap returns an empty array rather than null when download or
                    // decoding fails.
                    byte[] createBitmap = createBitmap(iconUrl);
                    return createBitmap;
                }

                @Override
                public void onUiThread(Object object) {
                    // Since doInThread always yields an array, bitmapByte is set here, possibly to
                    // a zero-length array.
                    if (object != null) {
                        bitmapByte = (byte[]) object;
                    }
                    if (source == THIRD_SHARE_WX_PROGRAMING && flag == THIRD_SHARE_WX_PROGRAMING) {
                        // The book id comes from the bookId query parameter of webpageUrl; when it
                        // is missing, getQueryParameter returns null and the literal text null is
                        // appended. The version suffix is platform number, a dot, then the version
                        // name.
                        String path = "pages/bookdetail/bookdetail?bookId=" + Uri.parse(webpageUrl).getQueryParameter("bookId") + "&appversion=" +
                                BKAppConstant.getPlatformNo() + "." + Tools.getVersionName();


                        //编码大的图标
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // RGB_565 uses two bytes per pixel and keeps no alpha.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);

                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                        miniProgram.webpageUrl = "http://pub.bookapp.example"; // 兼容低版本的网页链接
                        miniProgram.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
                        miniProgram.path = path;            //小程序页面路径
                        miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

                        WXMediaMessage msg = new WXMediaMessage(miniProgram);
                        msg.title = title;                    // 小程序消息title
                        msg.description = descriptiion;               // 小程序消息desc
                        // extractThumbnail scales and center-crops to 400 by 320; for a null
                        // bitmap (empty bytes) it returns null, which bitmapToByteArray turns into
                        // an empty thumbnail.
                        Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bitmap, 400, 320);
                        // The play icon is drawn only on a non-null thumbnail; the composed or
                        // plain thumbnail is recycled after PNG encoding.
                        msg.thumbData = bitmapToByteArray(isShowVideoIcon && thumbBmp != null ? overlay(thumbBmp, BitmapFactory.decodeResource(ApplicationData.globalContext.getResources(), R.mipmap.ic_play_normal)) : thumbBmp, true);


                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the request's transaction id.
                        req.transaction = Long.toString(System.currentTimeMillis());
                        req.scene = 0;
                        req.message = msg;
                        api.sendReq(req);
                    } else if (source == THIRD_SHARE_WX_IMG) {
                        try {
                            // An empty byte array decodes to null, in which case nothing is sent
                            // and no message is shown.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
                            if (bitmap != null) {
                                WXImageObject imgObj = new WXImageObject(bitmap);
                                // The thumbnail is forced to 320 by 480 regardless of the source
                                // aspect ratio; the full bitmap goes into the image object.
                                Bitmap bitmapPhoto = Bitmap.createScaledBitmap(bitmap, 320, 480, true);
                                WXMediaMessage msg = new WXMediaMessage(imgObj);
                                msg.thumbData = bitmapToByteArray(bitmapPhoto, true);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = Long.toString(System.currentTimeMillis());
                                req.message = msg;
                                req.scene = THIRD_SHARE_WX_CIRCLE;
                                api.sendReq(req);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = webpageUrl;// 链接
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = title;// 标题
                            msg.description = descriptiion;// 描述
                            Bitmap bitmapPhoto = null;
                            // When the icon cannot be decoded, the webpage message is still sent,
                            // just without thumbData.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
                            if (bitmap != null) {
                                // Scaled to 200 by 200, then imageZoom shrinks it further if its
                                // JPEG size exceeds 25 KB; the result is PNG-encoded without
                                // recycling.
                                bitmapPhoto = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                Bitmap scaleBitmap = imageZoom(bitmapPhoto);
                                msg.thumbData = bitmapToByteArray(scaleBitmap, false);
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = flag == THIRD_SHARE_WX_GROUP ? SendMessageToWX.Req.WXSceneSession
                                    : SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        } catch (Exception e1) {
                            // Failures here are reported as an analytics event carrying the
                            // exception message.
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_SHARE_EXCEPTION", "exception", e1.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e2) {
            // This catch covers only the install check and task creation; exceptions inside
            // onUiThread are handled by the inner catches.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_SHARE_EXCEPTION", "exception", e2.getMessage());
        }

    }

    /**
     * Copies bmp1 into a new bitmap of the same size and config, then draws bmp2 scaled into a
     * centered 100 by 100 square. For a 400 by 320 base, left is 150 and top is 110, so the square
     * spans 150 to 250 across and 110 to 210 down.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bitmap = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        int left = (bmp1.getWidth() - 100) / 2;
        int top = (bmp1.getHeight() - 100) / 2;
        Rect src = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dest = new Rect(left, top, left + 100, top + 100);
        canvas.drawBitmap(bmp2, src, dest, null);
        return bitmap;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the activity's onActivityResult, or QQ share results never reach the
        // listener and thus the Callback.
        Tencent.onActivityResultData(requestCode, resultCode, data, mTecentSHarelistener);
    }

    /**
     * replaceAll treats the first argument as a regular expression and replaces every match with
     * the app label; the text comes back unchanged when the label cannot be read.
     */
    private static String replaceWithAppName(Context context, String text) {
        String realAppName = getAppName(context);
        if (TextUtils.isEmpty(realAppName)) {
            return text;
        }
        String result = text.replaceAll("必看小说", realAppName);
        return result;
    }

    private synchronized static String getAppName(Context context) {
        try {
            PackageManager pManager = context.getPackageManager();
            // 得到该应用的信息
            PackageInfo packageInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the label is not a resource, and getString(0) then throws; the
            // catch turns that into a null return.
            int nResId = packageInfo.applicationInfo.labelRes;
            String appName = context.getResources().getString(nResId);
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloads and decodes on the calling thread, so it blocks on the network; the result is the
     * image re-encoded as PNG, or an empty array on an IOException or undecodable data.
     */
    public static byte[] createBitmap(String imgUrl) {
        byte[] arry = new byte[0];
        try {
            Bitmap bmp = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
            arry = bitmapToByteArray(bmp, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arry;
    }

    /**
     * A null bitmap yields an empty array. With needRecycle the bitmap is recycled after encoding,
     * so callers must not draw or reuse it afterwards.
     */
    private static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            if (bitmap != null) {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (needRecycle && bitmap != null) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 图片按比例大小压缩方法
     *
     * @param bitmap （根据Bitmap图片压缩）
     */
    private Bitmap imageZoom(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // 图片允许最大空间 单位：KB
        double maxSize = 25;
        // 将bitmap放至数组中，意在获得bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG encoding only measures size; the bitmap itself is not altered by it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // 将字节换成KB
        double mid = b.length / 1024;
        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (mid > maxSize) {
            // 获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            // 开始压缩 此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            // （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            bitmap = zoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));

        }

        return bitmap;
    }

    /**
     * 缩放图片
     *
     * @param bgimage   原图
     * @param newWidth  缩放出来的图片的宽度
     * @param newHeight 缩放出来的图片的高度
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {

        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Returns a new scaled bitmap; the input bitmap is left as it was and is not recycled.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;

    }
}
