package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvodor.breader.commonlib.bus.ChangeVideoTabEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Offered when a book ends: short videos to watch next; "去看看" opens the store's video channel.
 */
public class EndRecommendVideoDialog extends Dialog {
    /** The store's video channel (ChangeVideoTabEvent type). */
    private static final int CHANNEL_TYPE_VIDEO = 1;

    public EndRecommendVideoDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(getContext());
        message.setText("书读完了，看看精彩短视频吧");
        message.setTextColor(Color.parseColor("#FF333333"));
        root.addView(message);
        TextView go = new TextView(getContext());
        go.setText("去看看");
        go.setGravity(Gravity.CENTER);
        go.setTextColor(Color.parseColor("#FFDD390F"));
        go.setPadding(0, pad, 0, 0);
        go.setOnClickListener(v -> {
            RouterHelper.startBookStoreFragment();
            ChangeVideoTabEvent event = new ChangeVideoTabEvent();
            event.setType(CHANNEL_TYPE_VIDEO);
            EventBus.getDefault().post(event);
            dismiss();
        });
        root.addView(go);
        setContentView(root);
    }
}
