/*
 * Static helpers for a WebView-based browser screen: closing it, stepping back through both the
 * WebView history and a list of page titles kept on the view, choosing what a back press does from
 * the URL being left, building absolute URLs against the API host, and reading a text file under
 * the app root path. The title list and the step counter live on IFWebView and are changed here
 * only on API 19 and above, gated through getSdkVersion. checkGoBack handles back presses and
 * hands off to closeBrowser or goBack, and these report to the IfWebviewListener with the string
 * tags declared here.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebBackForwardList;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.view.BKMainBrowserActivity;
import com.welvodor.breader.commonlib.external.BKAppConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class IFWebUtil
{
    /**
     * API level 19; goBack and addMainTitle touch the title list only at or above it.
     */
    public static final int specialSdkVersion = Build.VERSION_CODES.KITKAT;
    public static final String IFShouldOverrideUrlLoading = "shouldOverrideUrlLoading";
    /**
     * Tags passed as the first argument of IfWebviewListener.ifCommon so the listener can tell
     * which action fired.
     */
    public static final String IFCommonCloseCall = "ifcommonclosecall";
    public static final String IFCommonSetTitle = "ifcommonsettitle";
    public static final String IFPopbrowserClose = "ifpopbrowserclose";

    public interface IfengNativeInterface
    {
        void lockTouchEvent();

        void changeTitle(String title);

        void showNetworkAnomaly();
    }
    //第三方登录与微信支付接口
    public interface JavaToJs
    {
        void thirdlogin(String type, String url);

        void weixinpay(String url);
    }
    
    /**
     * Resets the step counter to zero and drops the title list, then sends the close tag with a
     * null payload. Any exception is printed and swallowed, so the result is always true, which
     * checkGoBack passes on to mean the browser was closed.
     */
    public static boolean closeBrowser(IFWebView browseview, IFWebView.IfWebviewListener ifcommon)
    {
        try
        {
            browseview.setStep(0);
            if (browseview.getTitles() != null)
            {
                browseview.getTitles().clear();
                browseview.setTitles(null);
            }
            if (null != ifcommon)
                ifcommon.ifCommon(IFCommonCloseCall, null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 浏览器的回退，对KITKAT及以上版本的标题栈做特殊处理
     */
    public static void goBack(IFWebView browseview, IFWebView.IfWebviewListener ifcommon)
    {
        // The step counter never goes below zero.
        if (browseview.getStep() > 0)
            browseview.setStep(browseview.getStep() - 1);
        // The title list is only kept in step with history on API 19 and above.
        if (getSdkVersion() >= specialSdkVersion && (browseview.getTitles() != null))
        {
            if (browseview.getStep() > 0)
            {
                String str = "";
                // If the counter has run past the stored titles it is clamped; e.g. titles [A,B,C]
                // with step 5 becomes 4 above and then 2 here.
                if (browseview.getStep() > browseview.getTitles().size()
                        && browseview.getTitles().size() > 0)
                    browseview.setStep(browseview.getTitles().size() - 1);
                if (browseview.getStep() > 0 && browseview.getTitles().size() > 0)
                {
                    // The title to show is the entry just before the step; with [A,B,C] and step 2
                    // it is B, and trimming then leaves [A,B].
                    str = browseview.getTitles().get(browseview.getStep() - 1);
                }

                // 去掉当前步数之后的所有标题
                while (browseview.getTitles().size() > browseview.getStep())
                {
                    browseview.getTitles().remove(browseview.getStep());
                }
                // An empty string is sent when no title could be picked, e.g. when the list is
                // empty.
                ifcommon.ifCommon(IFCommonSetTitle, str);
            }
        }
        
        // A copy of the history is read, so its indexes stay fixed while the walk below runs.
        WebBackForwardList backForwardList = browseview.getRefreshableView().copyBackForwardList();
        // The manual walk is used only when the current entry is past the first and has a URL;
        // otherwise the WebView's own goBack is used.
        if (backForwardList.getCurrentIndex() > 0
                && null != backForwardList.getItemAtIndex(backForwardList.getCurrentIndex())
                && !TextUtils.isEmpty(backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl()))
        {
            // Looks for the nearest entry with a URL at or before the current index; since the
            // current entry was just checked to have one, it stops on the first pass and the
            // offset i - current - 1 is -1, one page back.
            for (int i = backForwardList.getCurrentIndex(); i >= 0; i--)
            {
                if (TextUtils.isEmpty(backForwardList.getItemAtIndex(i).getUrl()))
                {
                    continue;
                } else
                {
                    browseview.getRefreshableView().goBackOrForward(i - backForwardList.getCurrentIndex() - 1);
                    break;
                }
            }
        } else
        {
            browseview.getRefreshableView().goBack();
        }
    }

    /**
     * Chooses the back action from backurl: the login-success path closes and returns true, QQ and
     * Weibo login pages load backTrueUrl instead of stepping back, about:blank closes but still
     * returns false, and anything else goes through goBack. The first three branches need
     * backTrueUrl to be non-null, or later branches are tried.
     */
    public static boolean checkGoBack(IFWebView browseview, String backurl, String backTrueUrl,
            IFWebView.IfWebviewListener listener)
    {
        if (backurl != null && (backurl.contains("android/loginsuccess/"))
                && backTrueUrl != null)
        {//登录成功
            return closeBrowser(browseview, listener);
        } else if (backurl != null && backurl.contains("xui.ptlogin2.qq.com")
                && backTrueUrl != null)
        {//qq登录
            browseview.loadUrl(backTrueUrl, true);
        } else if (backurl != null && backurl.contains("api.weibo.com")
                && backTrueUrl != null)
        {//微博登录
            browseview.loadUrl(backTrueUrl, true);
        } else if (backurl != null && backurl.contains("about:blank"))
        {
            closeBrowser(browseview, listener);
        } else
        {
            goBack(browseview, listener);
        }
        return false;
    }

    /**
     * 处理窗口关闭的动画
     */
    public static AlphaAnimation initIFAnimate(final Activity ifActivity)
    {
        // Fades from fully opaque to transparent over 200 ms; the animation is returned unstarted,
        // so the caller attaches and starts it.
        AlphaAnimation btnalphaAn = new AlphaAnimation(1.0f, 0.0f);
        btnalphaAn.setDuration(200);
        btnalphaAn.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation animation)
            {
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                if (ifActivity instanceof BKMainBrowserActivity)
                {
                }
            }
        });
        return btnalphaAn;
    }

    public static void addMainTitle(List<String> arr, String title)
    {
        // Titles are recorded only on API 19 and above, the same gate goBack uses when it reads
        // them.
        if (getSdkVersion() >= specialSdkVersion)
        {
            if (arr == null)
                arr = new ArrayList<String>();
            arr.add(title);
        }
    }

    public static int getSdkVersion()
    {
        int version = 0;
        try
        {
            // SDK holds the version as a string; a parse failure leaves 0, which is below
            // specialSdkVersion, so the title list is then left alone.
            version = Integer.parseInt(android.os.Build.VERSION.SDK);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return version;
    }

    public static String getAbsoluteUrl(String url)
    {
        if (url == null || "".equals(url)
                || url.toLowerCase().contains("http://")
                || url.toLowerCase().contains("https://"))
        {
            return url;
        }
        // Relative paths are appended to the API host with no separator added, e.g. "book/1"
        // becomes the host string followed directly by "book/1".
        return readAddress() + url;
    }

    public static String readAddress()
    {
        return BKAppConstant.getApiHost();
    }

    /**
     * Reads the file at the app root plus path and joins its lines with no line breaks between
     * them. Returns null when the path can't be built, the file can't be read, or it is empty. It
     * is synchronized on the class, so calls run one at a time.
     */
    public static synchronized String getFileString(String path)
    {
        String filePath = getFilePath(path);
        StringBuilder sb = new StringBuilder();
        if (null != filePath)
        {
            File file = new File(filePath);
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader(new FileReader(file));
                String tempString = null;
                while ((tempString = reader.readLine()) != null)
                {
                    sb.append(tempString);
                }
                reader.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(sb.toString()))
        {
            return null;
        }
        return sb.toString();
    }

    public static String getFilePath(String path)
    {
        try
        {
            // The root path and the given path are joined as plain strings with no separator
            // added; null is returned if the root path lookup throws.
            return Tools.getRootPath() + path;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
