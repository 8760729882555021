package com.welvodor.breader.bookstore.view.storecontrol;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that can be pulled down to reload, with the page count ("step") and the title stack the
 * browser keeps in step with its history (see IFWebUtil).
 * <p>
 * Pages call the app's objects added by addJavascriptObject through one bridge, window.{@value #BRIDGE_NAME}:
 * {@code call("method", JSON.stringify({data: arg, callback: "jsFunctionName"}))} runs the first added
 * object's {@code method(Object arg, CompletionCallback cb)}; each {@code cb.complete(value)} calls the page's
 * function with the value (JSON), and setProgressData does so without ending the call.
 */
public class IFWebView extends SmartRefreshLayout {

    /** Events the browser page hands to its host (IFWebUtil.IFCommonCloseCall, IFCommonSetTitle ...). */
    public interface IfWebviewListener {
        void ifCommon(String action, Object value);
    }

    public static final String BRIDGE_NAME = "_ifbridge";

    private final WebView mWebView;
    private final Map<String, Object> mJsObjects = new LinkedHashMap<>();
    private int mStep;
    private List<String> mTitles = new ArrayList<>();

    public IFWebView(Context context) {
        this(context, null);
    }

    public IFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setEnableLoadMore(false);
        setOnRefreshListener(layout -> {
            mWebView.reload();
            layout.finishRefresh(600);
        });
        mWebView.addJavascriptInterface(this, BRIDGE_NAME);
    }

    /** Makes object's (Object, CompletionCallback) methods callable from the page, under namespace ("" for none). */
    public void addJavascriptObject(Object object, String namespace) {
        mJsObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * The page's call: method is "name" or "namespace.name"; args is the JSON text
     * {"data": ..., "callback": "..."}. Answers "true" when a method took the call.
     */
    @JavascriptInterface
    public String call(String method, String args) {
        String namespace = "";
        String name = method == null ? "" : method;
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            namespace = name.substring(0, dot);
            name = name.substring(dot + 1);
        }
        Object target = mJsObjects.get(namespace);
        if (target == null || TextUtils.isEmpty(name)) {
            return "false";
        }
        Object data = null;
        String callback = null;
        try {
            JSONObject json = new JSONObject(TextUtils.isEmpty(args) ? "{}" : args);
            data = json.opt("data");
            callback = json.optString("callback", null);
        } catch (Exception e) {
            data = args;
        }
        try {
            Method m = target.getClass().getMethod(name, Object.class, CompletionCallback.class);
            if (m.getAnnotation(JavascriptInterface.class) == null) {
                return "false";
            }
            m.invoke(target, data, new PageCallback(callback));
            return "true";
        } catch (NoSuchMethodException e) {
            try {
                Method m = target.getClass().getMethod(name);
                if (m.getAnnotation(JavascriptInterface.class) == null) {
                    return "false";
                }
                m.invoke(target);
                return "true";
            } catch (Exception ignored) {
                return "false";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "false";
        }
    }

    /** Hands a method's answers back to the page's callback function. */
    private class PageCallback implements CompletionCallback<Object> {
        private final String function;

        PageCallback(String function) {
            this.function = function;
        }

        @Override
        public void complete() {
            send(null);
        }

        @Override
        public void complete(Object value) {
            send(value);
        }

        @Override
        public void setProgressData(Object value) {
            send(value);
        }

        private void send(Object value) {
            if (TextUtils.isEmpty(function)) {
                return;
            }
            String arg = value == null ? "" : JSONObject.quote(String.valueOf(value));
            final String script = "javascript:" + function + "(" + arg + ")";
            mWebView.post(() -> mWebView.loadUrl(script));
        }
    }

    public WebView getRefreshableView() {
        return mWebView;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public int getStep() {
        return mStep;
    }

    public void setStep(int step) {
        mStep = step;
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public void setTitles(List<String> titles) {
        mTitles = titles;
    }

    /**
     * Loads url; a new page (newPage true) counts one more step back through the history.
     */
    public void loadUrl(String url, boolean newPage) {
        if (newPage) {
            mStep++;
        }
        mWebView.loadUrl(url);
    }
}
