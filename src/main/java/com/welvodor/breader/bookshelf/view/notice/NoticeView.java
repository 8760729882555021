package com.welvodor.breader.bookshelf.view.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.NoticeModel;

/**
 * 书架公告：多条公告上下轮播，点击交给 OnNoticeClickCallback
 */
public class NoticeView extends RelativeLayout {
    private static final int FLIP_INTERVAL = 3000;
    private final ViewFlipper mFlipper;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bk_shelf_notice_view, this, true);
        mFlipper = findViewById(R.id.vf_notice);
        mFlipper.setFlipInterval(FLIP_INTERVAL);
    }

    public void setDataAndClickListener(NoticeModel data, OnNoticeClickCallback callback) {
        mFlipper.stopFlipping();
        mFlipper.removeAllViews();
        if (data == null || data.noticeList == null) {
            return;
        }
        for (NoticeModel.Notice notice : data.noticeList) {
            if (notice == null) {
                continue;
            }
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bk_shelf_notice_item, mFlipper, false);
            item.setText(notice.title);
            item.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onNoticeClick(notice.title, notice.jumpType, notice.jumpValue, null);
                }
            });
            mFlipper.addView(item);
        }
    }

    public void startFlippering() {
        if (mFlipper.getChildCount() > 1) {
            mFlipper.startFlipping();
        }
    }

    public void stopFlippering() {
        mFlipper.stopFlipping();
    }
}
