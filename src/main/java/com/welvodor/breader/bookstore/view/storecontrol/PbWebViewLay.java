package com.welvodor.breader.bookstore.view.storecontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welvodor.breader.bookstore.databinding.BkPbwebviewLayBinding;

/**
 * The browser body: an IFWebView under a thin loading progress bar (bk_pbwebview_lay).
 */
public class PbWebViewLay extends FrameLayout {
    private final BkPbwebviewLayBinding binding;

    public PbWebViewLay(Context context) {
        this(context, null);
    }

    public PbWebViewLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BkPbwebviewLayBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public IFWebView getIFWebView() {
        return binding.pbwebviewPullRefreshWebview;
    }

    public WebView getWebView() {
        return binding.pbwebviewPullRefreshWebview.getRefreshableView();
    }

    /** Shows the loading progress; the bar hides itself at 100. */
    public void setProgress(int progress) {
        ProgressBar bar = binding.pbwebviewTitlePb;
        bar.setProgress(progress);
        bar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
