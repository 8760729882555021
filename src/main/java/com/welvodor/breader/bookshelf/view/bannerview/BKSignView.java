/*
 * Drives the bookshelf sign-in card: a recommended book whose cover and text rotate on each
 * refresh, the sign status with its reward and button, and an optional flipping notice. The
 * constructor binds the views through initView. setData stores the book list and reFreshSignView
 * stores the sign info; the card is drawn only once both are present. Either may arrive first,
 * because setData re-renders with the last stored sign info. Clicks go to the sign or task page,
 * or to the detail page of the book currently shown, and each exposure and click is logged with
 * the button label.
 */
package com.welvodor.breader.bookshelf.view.bannerview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.NoticeModel;
import com.welvodor.breader.bookshelf.model.RecommendBannerInfo;
import com.welvodor.breader.bookshelf.model.SignInfo;
import com.welvodor.breader.bookshelf.view.notice.NoticeView;
import com.welvodor.breader.bookshelf.view.notice.OnNoticeClickCallback;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookShelfEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架签到view
 */
public class BKSignView implements View.OnClickListener {
    private View signView;
    private ImageView mIvCoverSign;
    private TextView mTvSignTitle;
    private TextView mTvSignMoney;
    private TextView mTvSignUnit;
    private TextView mTvSignBtn;
    private TextView mTvSignBookName;
    private TextView mTvSignBookDes;
    private ViewGroup mDesLayout;

    private SignInfo signInfo;
    private BookInfo bookInfo;
    /**
     * Index of the book the next refresh will show; it advances by one per refresh and wraps to 0.
     */
    private int showBookInfoIndex = 0;

    /**
     * Kept between calls; it is only replaced by a non-empty list and never emptied.
     */
    private List<RecommendBannerInfo> mBookInfoList = new ArrayList<>();

    private NoticeView mNotice;
    private View mSpanLine;
    private NoticeModel modelData;
    private RelativeLayout mNoticeBg;

    /**
     * 初始化，需要依赖initview初始化view
     *
     * @param view
     */
    public BKSignView(View view) {
        // A null root makes every public method return at once.
        signView = view;
        initView();
    }

    public void initView() {
        if (signView == null) {
            return;
        }
        mIvCoverSign = signView.findViewById(R.id.iv_cover_sign);

        mTvSignTitle = signView.findViewById(R.id.tv_sign_title);
        mTvSignMoney = signView.findViewById(R.id.tv_sign_money);
        mTvSignUnit = signView.findViewById(R.id.tv_sign_unit);
        mTvSignBtn = signView.findViewById(R.id.tv_sign_btn);
        mDesLayout = signView.findViewById(R.id.ll_des_layout);
        mTvSignBookName = signView.findViewById(R.id.tv_sign_bookName);
        mTvSignBookDes = signView.findViewById(R.id.tv_sign_bookDes);

        mSpanLine = signView.findViewById(R.id.span_line);
        mNotice = signView.findViewById(R.id.bookshelf_notice);
        // The notice background is found inside the notice view rather than the root; clearing it
        // below removes that background.
        mNoticeBg = mNotice.findViewById(R.id.rl_notice_bg);

        mTvSignBtn.setOnClickListener(this);
        mDesLayout.setOnClickListener(this);
        mIvCoverSign.setOnClickListener(this);

        mNoticeBg.setBackground(null);
    }

    public void setData(List<RecommendBannerInfo> list) {
        if (signView == null) {
            return;
        }
        // A null or empty list leaves the previous books in place.
        if (list != null && list.size() > 0) {
            mBookInfoList.clear();
            mBookInfoList.addAll(list);
            reFreshSignView(signInfo);
        }
    }

    public boolean hasBookInfoData() {
        // True once any non-empty list has been set, since nothing else clears the list.
        return mBookInfoList.size() > 0 ? true : false;
    }

    /**
     * 设置公告数据和点击
     */
    public void setNoticeData(NoticeModel data, OnNoticeClickCallback callback) {
        if (signView == null) {
            return;
        }
        // Null data keeps the previous notice and its visibility.
        if (data == null) {
            return;
        }
        modelData = data;
        mNotice.setDataAndClickListener(data, callback);
        showOrHideNoticeView(true);
    }

    /**
     * 展示或者隐藏公告
     */
    public void showOrHideNoticeView(boolean needShow) {
        if (signView == null) {
            return;
        }
        if (mNotice == null || mSpanLine == null) {
            return;
        }

        // Without notice data the notice is hidden, even when the caller asks to show it.
        if (modelData == null) {
            needShow = false;
        }
        if (needShow) {
            mNotice.setVisibility(View.VISIBLE);
            mSpanLine.setVisibility(View.VISIBLE);
            // Flipping is started and stopped together with the visibility change.
            mNotice.startFlippering();
        } else {
            mNotice.setVisibility(View.GONE);
            mSpanLine.setVisibility(View.GONE);
            mNotice.stopFlippering();
        }
    }

    /**
     * 刷新签到view状态
     *
     * @param info
     */
    public void reFreshSignView(SignInfo info) {
        if (signView == null) {
            return;
        }
        if (info == null) {
            return;
        }
        signInfo = info;
        // The sign info is stored before this check, so a later setData can still draw it.
        if (mBookInfoList.size() == 0) {
            return;
        }
        // the list may have been replaced by a shorter one
        if (showBookInfoIndex >= mBookInfoList.size()) {
            showBookInfoIndex = 0;
        }
        bookInfo = mBookInfoList.get(showBookInfoIndex);
        // Rotation example: with three books, successive refreshes show indices 0, 1 and 2, then
        // wrap to 0 because 3 > 3 is false.
        if (mBookInfoList.size() > showBookInfoIndex + 1) {
            showBookInfoIndex++;
        } else {
            showBookInfoIndex = 0;
        }
        mTvSignBookName.setText(bookInfo.bookName);
        mTvSignBookDes.setText(bookInfo.intro);

        mTvSignTitle.setText(info.title);
        // With gold, e.g. "50", the amount shows as "+50" and subTitle becomes its unit; without
        // it, subTitle takes the amount's place and the unit is hidden.
        if (!TextUtils.isEmpty(info.gold)) {
            mTvSignMoney.setText("+" + info.gold);
            mTvSignUnit.setText(info.subTitle);
            mTvSignUnit.setVisibility(View.VISIBLE);
        } else {
            mTvSignMoney.setText(info.subTitle);
            mTvSignUnit.setVisibility(View.GONE);
        }

        // Type "0" shows the sign button; any other type, including null, shows the signed style
        // with the more-benefits label.
        if ("0".equals(info.type)) {
            mTvSignBtn.setText("签到");
            mTvSignBtn.setTextColor(Color.parseColor("#FFFFFF"));
            mTvSignBtn.setBackgroundResource(R.drawable.bookshelf_sign_btn_bg);
        } else {
            mTvSignBtn.setText("更多福利");
            mTvSignBtn.setTextColor(Color.parseColor("#999999"));
            mTvSignBtn.setBackgroundResource(R.drawable.bookshelf_signed_btn_bg);
        }

        Glide.with(ApplicationData.globalContext).load(bookInfo.getBookCoverUrl())
                .placeholder(R.mipmap.bk_history_item_bg)
                .error(R.mipmap.bk_history_item_bg)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2)).into(mIvCoverSign);

        // The exposure events record the button label, so the logged status is the displayed text,
        // either "签到" or "更多福利".
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_SHELF_SIGN_EXPOSURE", "signStatus", mTvSignBtn.getText().toString());
        BookShelfEvent.trackBookShelfSignExposureEvent(mTvSignBtn.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // The click tracker is called on every exit path, once per click.
        if(signView == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.tv_sign_btn) {
            // The task switch decides whether the button opens the task page or the sign page.
            if(BKAppConfigManager.getInstance().isTaskSwitchOn()){
                RouterHelper.startTaskFragment();
            }else {
                RouterHelper.startSignActivity();
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_SHELF_SIGN_BTN_CLICK", "signStatus", mTvSignBtn.getText().toString());
            BookShelfEvent.trackBookShelfSignBtnClickEvent(mTvSignBtn.getText().toString());
        } else if (v.getId() == R.id.iv_cover_sign || v.getId() == R.id.ll_des_layout) {
            // bookInfo is set only by a refresh that drew a book; before that, cover and
            // description clicks are only tracked.
            if (bookInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Opens the book drawn last, which is not the one at showBookInfoIndex, because that
            // index already points to the next book.
            RouterHelper.startBookDetailActivity(bookInfo.getBookId(), "bookshelf", "bookShelf,B10");
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_SHELF_SIGN_RECOMMENBOOK_CLICK", "bookId", bookInfo.getBookId());
            BookShelfEvent.trackBookShelfSignRecommedBookClickEvent(bookInfo.getBookId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        if (signView == null) {
            return;
        }
        // Only the notice is hidden; the other views, the fields and the book list are left as
        // they are.
        if (mNotice != null) {
            mNotice.setVisibility(View.GONE);
        }
    }
}
