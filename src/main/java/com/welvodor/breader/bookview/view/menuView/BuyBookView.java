/*
 * Shows a panel for buying a whole book, inflated once from a ViewStub. The constructor wires the
 * backdrop and close button to hide it. showView fills the name, price and balance and binds the
 * charge and buy buttons each time it runs. A buy starts a request that hides the panel on success
 * and toasts the message on failure. Closing here cannot be intercepted by a listener.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.request.BKBuyBookRequest;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.AccountInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买整本书
 */
public class BuyBookView {
    protected Activity activity;
    protected View rootView;

    public BuyBookView(Activity activity) {
        this.activity = activity;
        rootView = ((ViewStub) activity.findViewById(R.id.fy_buy_book_view)).inflate();
        rootView.findViewById(R.id.fy_buy_book_layout_btn_blank).setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.buy_book_view_close).setOnClickListener(mOnClickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when the
     * constructor registers it; both ids simply hide the panel.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.buy_book_view_close) {
                rootView.setVisibility(View.GONE);
            }
            if (view.getId() == R.id.fy_buy_book_layout_btn_blank) {
                rootView.setVisibility(View.GONE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * bookId is captured by the buy click listener. The price is shown in 书币 only, and no balance
     * check changes the charge button here.
     */
    public void showView(String bookId, String name, int price, final AccountInfo accountInfo) {
        rootView.setVisibility(View.VISIBLE);
        int bookmoney = accountInfo.getBalance();
        int bookticket = accountInfo.getScrolls();
        ((TextView) rootView.findViewById(R.id.fy_buy_book_layout_tv_title)).setText(name);
        ((TextView) rootView.findViewById(R.id.fy_buy_book_layout_tv_price)).setText(price + "书币");
        ((TextView) rootView.findViewById(R.id.fy_buy_book_layout_tv_balance)).setText(bookmoney + "书币 " + bookticket + "书券");
        ((Button) rootView.findViewById(R.id.fy_buy_book_layout_btn_charge)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeThemeEvent eventChange = new ChargeThemeEvent();
                eventChange.setChange(true);
                EventBus.getDefault().postSticky(eventChange);
                RouterHelper.startChargeActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        rootView.findViewById(R.id.fy_buy_book_layout_btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRequest(bookId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }

    /**
     * Hides directly, with no listener to consult.
     */
    public void closeView() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * 判断是否显示
     */
    public boolean isShow() {
        // Guards the protected field in case a subclass clears it.
        if (rootView == null) {
            return false;
        }
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * The request is not kept; success hides the panel directly rather than through closeView.
     */
    private void startRequest(String bookId) {
        new BKBuyBookRequest(bookId, activity, new RequestListener() {
            @Override
            public void success(Object o) {
                rootView.setVisibility(View.GONE);
                Tools.showToast("购买成功！", false);
            }

            @Override
            public void fail(String message) {
                Tools.showToast(message,false);
            }
        });
    }

    /**
     * 释放对Activity的引用
     */
    public void release() {
        // Later buy clicks pass a null activity to the request.
        activity = null;
    }
}
