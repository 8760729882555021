/*
 * Shows a panel for buying chapters in batches, inflated from a ViewStub in the host activity's
 * layout. The constructor wires only the close paths. showView must run before any other click
 * handling, because it looks up the title, price and charge views, fills the six batch rows and
 * the balance line, and selects row 0. Row clicks go through onClick to switchSelected, which
 * records the index the buy button later reads and redraws the title, the price and the charge
 * button. The purchase result is reported to the optional OnDismissListener, which can keep the
 * panel open when closeView is called.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.model.BatchInfo;
import com.welvodor.breader.bookview.model.BatchListInfo;
import com.welvodor.breader.bookview.request.BKBuyBatchChapterRequest;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 批量章节购买
 */
public class BuyBatchView implements View.OnClickListener {

    /**
     * The inflated stub content; its visibility is the shown or hidden state that isShow reports
     * and closeView changes.
     */
    public View rootView;
    protected Activity activity;
    private BatchListInfo batchListInfo;
    private TextView tv_title;
    private TextView tv_price;
    /**
     * Position in the batch list of the selected row; switchSelected sets it and the buy click
     * reads it.
     */
    private int index;
    private Button btn_charge;
    private LinearLayout ll0;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private LinearLayout ll4;
    private LinearLayout ll5;
    private TextView tv0;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView subTv0;
    private TextView subTv1;
    private TextView subTv2;
    private TextView subTv3;
    private TextView subTv4;
    private TextView subTv5;
    private TextView mTvBalance;
    /**
     * bookId and chapterNum are stored by showView and passed unchanged to the batch purchase
     * request.
     */
    private String bookId;
    private int chapterNum;
    /**
     * When null, closeView hides the panel unconditionally.
     */
    private OnDismissListener onDismissListener;

    private final View mBuyPatchPrice;
    private final View mBottomTitleView;
    private final View mBuyBatchView;
    private final View mBuyView;
    private final View mTitleView;
    private final View mBuyBatchChargeView;


    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public BuyBatchView(Activity activity) {
        this.activity = activity;
        // Inflating replaces the stub in the layout, so this lookup expects the stub still in
        // place and can succeed only once per activity layout.
        rootView = ((ViewStub) activity.findViewById(R.id.fy_buy_batch_view)).inflate();
        mBuyPatchPrice = rootView.findViewById(R.id.fy_buy_chapter_layout_tv_price);
        mBottomTitleView = rootView.findViewById(R.id.fy_buy_chapter_layout_bottom_title_view);
        mBuyBatchView = rootView.findViewById(R.id.fy_buy_chapter_layout_bottom_view);
        mBuyView = rootView.findViewById(R.id.fy_buy_batch_layout_btn_buy);
        mTitleView = rootView.findViewById(R.id.fy_buy_batch_layout_tv_title);
        mBuyBatchChargeView = rootView.findViewById(R.id.fy_buy_batch_layout_btn_charge);
        //点击蒙层关闭
        rootView.findViewById(R.id.fy_buy_chapter_layout_btn_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The close button takes the same closeView path as the mask.
        rootView.findViewById(R.id.buy_batch_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }

    //隐藏蒙层
    public void hideBg() {
        // INVISIBLE keeps the mask's space; showView makes it visible again, so this lasts only
        // until the next showView.
        rootView.findViewById(R.id.fy_buy_chapter_layout_btn_blank).setVisibility(View.INVISIBLE);
    }

    /**
     * Views are looked up and listeners set again on every call, so repeated calls rebind cleanly.
     * The batch list must hold at least six entries, since indices 0 to 5 are read directly, and
     * the account info must be non-null.
     */
    public void showView(BatchListInfo batchListInfo, String bookId, int chapterNum) {
        rootView.setVisibility(View.VISIBLE);
        //显示蒙层
        rootView.findViewById(R.id.fy_buy_chapter_layout_btn_blank).setVisibility(View.VISIBLE);
        this.batchListInfo = batchListInfo;
        this.bookId = bookId;
        this.chapterNum = chapterNum;
        // tv_title, tv_price and btn_charge are first assigned here, which is why switchSelected
        // depends on showView having run.
        tv_title = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv_title);
        tv_price = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_price);
        mTvBalance = (TextView) rootView.findViewById(R.id.fy_buy_chapter_layout_tv_balance);
        // Balance and scrolls become strings, e.g. 120 and 30 show "120书币 30书券".
        setAccountInfo(String.valueOf(batchListInfo.getAccountInfo().getBalance()), String.valueOf(batchListInfo.getAccountInfo().getScrolls()));
        btn_charge = (Button) rootView.findViewById(R.id.fy_buy_batch_layout_btn_charge);
        // The sticky post means a subscriber that registers later, such as in the charge screen,
        // still receives the theme-change event.
        btn_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeThemeEvent eventChange = new ChargeThemeEvent();
                eventChange.setChange(true);
                EventBus.getDefault().postSticky(eventChange);
                RouterHelper.startChargeActivity();
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "PATCH_BUY_CHARGE_IMMEDIATELY");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // Each row uses this class as its listener; onClick tells them apart by id.
        ll0 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll0);
        ll0.setOnClickListener(this);
        ll1 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll1);
        ll1.setOnClickListener(this);
        ll2 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll2);
        ll2.setOnClickListener(this);
        ll3 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll3);
        ll3.setOnClickListener(this);
        ll4 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll4);
        ll4.setOnClickListener(this);
        ll5 = (LinearLayout) rootView.findViewById(R.id.fy_buy_batch_layout_ll5);
        ll5.setOnClickListener(this);
        tv0 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv0_title);
        tv0.setText(batchListInfo.getBatchInfoList().get(0).getTitle());
        subTv0 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv0_subtitle);
        subTv0.setText(batchListInfo.getBatchInfoList().get(0).getSubTitle());
        tv1 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv1_title);
        tv1.setText(batchListInfo.getBatchInfoList().get(1).getTitle());
        subTv1 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv1_subtitle);
        subTv1.setText(batchListInfo.getBatchInfoList().get(1).getSubTitle());
        tv2 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv2_title);
        tv2.setText(batchListInfo.getBatchInfoList().get(2).getTitle());
        subTv2 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv2_subtitle);
        subTv2.setText(batchListInfo.getBatchInfoList().get(2).getSubTitle());
        tv3 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv3_title);
        tv3.setText(batchListInfo.getBatchInfoList().get(3).getTitle());
        subTv3 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv3_subtitle);
        subTv3.setText(batchListInfo.getBatchInfoList().get(3).getSubTitle());
        tv4 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv4_title);
        tv4.setText(batchListInfo.getBatchInfoList().get(4).getTitle());
        subTv4 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv4_subtitle);
        subTv4.setText(batchListInfo.getBatchInfoList().get(4).getSubTitle());
        tv5 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv5_title);
        tv5.setText(batchListInfo.getBatchInfoList().get(5).getTitle());
        subTv5 = (TextView) rootView.findViewById(R.id.fy_buy_batch_layout_tv5_subtitle);
        subTv5.setText(batchListInfo.getBatchInfoList().get(5).getSubTitle());

        // The buy button shares the same listener and is handled in the last branch of onClick.
        rootView.findViewById(R.id.fy_buy_batch_layout_btn_buy).setOnClickListener(this);

        // Each showing starts on the first batch, which also resets index to 0 and discards any
        // earlier selection.
        switchSelected(0);
    }

    /**
     * With a listener, onDismiss returning true keeps the panel visible; returning false hides it.
     */
    public void closeView() {
        if (onDismissListener != null) {
            boolean isIntercept = onDismissListener.onDismiss();
            if (!isIntercept) {
                rootView.setVisibility(View.GONE);
            }
        } else {
            rootView.setVisibility(View.GONE);

        }
    }

    /**
     * 判断是否显示
     */
    public boolean isShow() {
        // rootView is a public field, so it is guarded here.
        if (rootView == null) {
            return false;
        }
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Needs mTvBalance, which showView looks up first; e.g. "50" and "0" display as "50书币 0书券".
     */
    public void setAccountInfo(String bookmoney, String bookticket) {
        mTvBalance.setText(bookmoney + "书币 " + bookticket + "书券");
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in turn; any other id falls through to the tracking call only.
        if (view.getId() == R.id.fy_buy_batch_layout_ll0) {
            switchSelected(0);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll1) {
            switchSelected(1);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll2) {
            switchSelected(2);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll3) {
            switchSelected(3);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll4) {
            switchSelected(4);
        } else if (view.getId() == R.id.fy_buy_batch_layout_ll5) {
            switchSelected(5);
        } else if (view.getId() == R.id.fy_buy_batch_layout_btn_buy) {
            // 发起章节购买的请求
            String batchId = batchListInfo.getBatchInfoList().get(index).getBatchId();
            // The request object is not kept; only its listener callbacks act on the result.
            new BKBuyBatchChapterRequest(bookId, batchId, chapterNum, activity, new BKBuyBatchChapterRequest.BuyChapterRequestListener() {
                @Override
                public void onBalanceNotEnough(String tip) {
                    Tools.showToast(tip, false);
                    // 余额不足，跳充值界面
                    ChargeThemeEvent eventChange = new ChargeThemeEvent();
                    eventChange.setChange(true);
                    EventBus.getDefault().postSticky(eventChange);
                    RouterHelper.startChargeActivity();
                }

                @Override
                public void success(Object o) {
                    Tools.showToast("购买成功！", false);
                    if (onDismissListener != null) {
                        onDismissListener.onCLoseAllBuyView();
                    }
                    closeView();
                }

                @Override
                public void fail(String message) {
                    // On failure the panel stays open and the message is appended to the toast.
                    Tools.showToast("购买失败：" + message, false);
                }
            });
        }
        // Tracking runs for every click here, rows and buy alike.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 切换选中的批次
     *
     * @param index 批次序号
     */
    private void switchSelected(int index) {
        // The normal theme is applied to the whole panel first and the click theme for this index
        // after, so the chosen row's style is set last.
        this.index = index;
        ThemeManager.getInstance().changeNormalTheme(rootView);
        BatchInfo batchInfo = batchListInfo.getBatchInfoList().get(index);
        int price = batchInfo.getPrice();
        int balance = batchListInfo.getAccountInfo().getBalance();
        tv_title.setText("已选章节：" + batchInfo.getBuyNum() + "章");
        tv_price.setText(price + "书币或书券");
        //余额不足显示充值
        if (price > balance) {
            btn_charge.setVisibility(View.VISIBLE);
        } else {
            btn_charge.setVisibility(View.INVISIBLE);
        }
        //设置选中样式
        switch (index) {
            case 0:
                ThemeManager.getInstance().changeClickTheme(0);
                break;
            case 1:
                ThemeManager.getInstance().changeClickTheme(1);
                break;
            case 2:
                ThemeManager.getInstance().changeClickTheme(2);
                break;
            case 3:
                ThemeManager.getInstance().changeClickTheme(3);
                break;
            case 4:
                ThemeManager.getInstance().changeClickTheme(4);
                break;
            case 5:
                ThemeManager.getInstance().changeClickTheme(5);
                break;
            default:
                break;
        }
    }


    /**
     * onDismiss returns true to keep the panel open; onCLoseAllBuyView is called only after a
     * successful purchase, before closeView.
     */
    public interface OnDismissListener {
        boolean onDismiss();

        void onCLoseAllBuyView();
    }

    /**
     * 释放对Activity的引用
     */
    public void release() {
        // Buy clicks after this pass a null activity to the purchase request.
        activity = null;
    }

}
