package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 下载类广告的应用面板：应用名和介绍，下面是下载、安装、打开三个动作；关闭面板后恢复广告的刷新
 */
public class AdDownloadFragment extends DialogFragment {

    private CachedNativeAd mNativeAd;
    private Callback mCallback;

    public static AdDownloadFragment newInstance(CachedNativeAd nativeAd, boolean cancelable, Callback callback) {
        AdDownloadFragment fragment = new AdDownloadFragment();
        fragment.mNativeAd = nativeAd;
        fragment.mCallback = callback;
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = Tools.dipToPixel(16);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getActivity());
        title.setText(mNativeAd == null ? null : mNativeAd.getTitle());
        content.addView(title);
        TextView desc = new TextView(getActivity());
        desc.setText(mNativeAd == null ? null : mNativeAd.mDesc);
        content.addView(desc);

        addButton(content, "立即下载", v -> {
            if (mCallback != null) {
                mCallback.performAdAction();
            }
            dismiss();
        });
        addButton(content, "安装", v -> {
            if (mCallback != null) {
                mCallback.onApkInstall(mNativeAd);
            }
            dismiss();
        });
        addButton(content, "打开", v -> {
            if (mCallback != null) {
                mCallback.onAppOpen(mNativeAd);
            }
            dismiss();
        });
        return content;
    }

    private void addButton(LinearLayout content, String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mCallback != null) {
            mCallback.resumeAdRefresh(mNativeAd);
        }
    }

    public interface Callback {
        void resumeAdRefresh(CachedNativeAd nativeAd);

        void performAdAction();

        void onAppOpen(CachedNativeAd nativeAd);

        void onApkInstall(CachedNativeAd nativeAd);
    }
}
