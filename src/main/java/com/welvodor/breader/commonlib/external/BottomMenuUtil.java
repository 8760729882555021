package com.welvodor.breader.commonlib.external;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 首页底部tab的服务端图标：下载到 Tools.getHomeTabRootPath()/breader/ 下（文件名取链接最后一段），
 * 按选中/未选中设置图标和文字颜色
 */
public class BottomMenuUtil {
    private static final int TIMEOUT = 10_000;

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * 后台下载，先写临时文件再改名，下载不完整的图标不会被当成已存在
     */
    public static void onDownLoad(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || name.contains("/") || "..".equals(name)) {
            return;
        }
        File dir = new File(Tools.getHomeTabRootPath(), "breader");
        File target = new File(dir, name);
        ThreadPoolUtils.getInstance().getIOExecuter().execute(() -> {
            File temp = new File(dir, name + ".tmp");
            HttpURLConnection connection = null;
            try {
                dir.mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!temp.renameTo(target)) {
                    temp.delete();
                }
            } catch (Exception e) {
                temp.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    public static void setBackGround(ImageView imageView, String normalPath, String selectedPath) {
        Drawable normal = Drawable.createFromPath(normalPath);
        Drawable selected = Drawable.createFromPath(selectedPath);
        if (normal == null || selected == null) {
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        imageView.setImageDrawable(drawable);
    }

    public static void setTextColor(int selectedColor, int color, TextView textView, String title) {
        textView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, color}));
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }
}
