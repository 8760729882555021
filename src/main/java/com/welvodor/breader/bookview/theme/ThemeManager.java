/*
 * Applies day or night colors and images to the reading-page menu bar, the batch-purchase dialog
 * and the listening panel's three option buttons, choosing between them by the "SettingThemeNight"
 * preference read in isNight(). The menu bar goes through a Colorful instance built in
 * setMenuTheme(), which needs setActivity() to have run first, and whose theme is switched later
 * on the main thread by the posted day or night runnable. The purchase dialog is restyled
 * directly: changeNormalTheme() paints every row and stores the six row layouts and their twelve
 * text views in static fields, and changeClickTheme() then highlights one row through those
 * fields. releaseRes() drops pending theme switches and those static view references.
 */
package com.welvodor.breader.bookview.theme;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.theme.Colorful;
import com.welvodor.breader.commonlib.theme.ViewBackgroundColorSetter;

import java.lang.ref.WeakReference;

/**
  * 功能描述: 阅读页菜单、购买弹窗及听书界面的日夜间换肤
 */
public class ThemeManager {
    /**
     * 主线程Handler，用于延时换肤
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Activity的弱引用
     */
    private WeakReference<Activity> mWeakreference;

    /**
     * 换色的工具类
     */
    private Colorful mColorful;

    /**
     * 单例对象
     */
    private static ThemeManager sThemeManager;

    /**
     * 静态变量：布局ll0
     */
    private static LinearLayout ll0;
    /**
     * 静态变量：布局ll1
     */
    private static LinearLayout ll1;
    /**
     * 静态变量：布局ll2
     */
    private static LinearLayout ll2;
    /**
     * 静态变量：布局ll3
     */
    private static LinearLayout ll3;
    /**
     * 静态变量：布局ll4
     */
    private static LinearLayout ll4;
    /**
     * 静态变量：布局ll5
     */
    private static LinearLayout ll5;
    /**
     * 静态变量：textView 0
     */
    private static TextView tv0;
    /**
     * 静态变量：subTv0
     */
    private static TextView subTv0;
    /**
     * 静态变量：textView 1
     */
    private static TextView tv1;
    /**
     * 静态变量：subTv1
     */
    private static TextView subTv1;
    /**
     * 静态变量：textView 2
     */
    private static TextView tv2;
    /**
     * 静态变量：subTv2
     */
    private static TextView subTv2;
    /**
     * 静态变量：textView 3
     */
    private static TextView tv3;
    /**
     * 静态变量：subTv3
     */
    private static TextView subTv3;
    /**
     * 静态变量：textView 4
     */
    private static TextView tv4;
    /**
     * 静态变量：subTv4
     */
    private static TextView subTv4;
    /**
     * 静态变量：textView 5
     */
    private static TextView tv5;
    /**
     * 静态变量：subTv5
     */
    private static TextView subTv5;


    /**
     * 获得单例模式的实例
     * @return  返回一个实例
     */
    public static ThemeManager getInstance() {
        // Lazy singleton with double-checked locking: the outer test skips the lock once the
        // instance exists, and the inner test stops two threads that both saw null from each
        // creating one.
        if (sThemeManager == null) {
            synchronized (ThemeManager.class) {
                if (sThemeManager == null) {
                    sThemeManager = new ThemeManager();
                }
            }
        }
        // The same instance is returned on every call, so the Activity reference, the Colorful and
        // the static dialog views are shared by every caller in the process.
        return sThemeManager;
    }


    /**
     * 功能描述: 设置为了进行换肤的Activity
     * @param activity 需要换肤的宿主
     */
    public void setActivity(Activity activity){
        // 利用稍弱一点的弱引用
        this.mWeakreference = new WeakReference<>(activity);
    }

    /**
     * 功能描述: 设置菜单漂浮层的主题
     * @param view view 菜单布局
     */
    public void setMenuTheme(View view) {
        // setActivity() must have been called first; mWeakreference starts as null. If the
        // Activity has already been collected, the menu is left untouched and any earlier
        // mColorful is kept.
        Activity activity = mWeakreference.get();
        if (activity == null) {
            return;
        }

        // The menu root must be a LinearLayout with this id inside the given view, or the cast
        // fails.
        LinearLayout layoutView = (LinearLayout) view.findViewById(R.id.ly_menu_top_view);
        // The setter is bound to this one layout and to the background attribute; when Colorful
        // changes theme, it resolves custom_attr_bookview_bg from the new theme and applies it to
        // this layout.
        ViewBackgroundColorSetter viewBackgroundColorSetter = new ViewBackgroundColorSetter(layoutView, R.attr.custom_attr_bookview_bg);
        // setter中存放好了回调接口，进行统一的接口回调
        this.mColorful = new Colorful.Builder(activity).backgroundColor(R.id.ly_menu_top_view, R.attr.custom_attr_bookview_bg).setter(viewBackgroundColorSetter).create();

    }


    /**
     * Runnable对象：夜间模式的换肤runnable
     */
    Runnable nightRunnable = new Runnable() {

        // Switches the menu to the night style when the Handler runs it, so the change always
        // happens on the main thread even if setMenuNightMode() was called elsewhere.
        @Override
        public void run() {
            // mColorful stays null until setMenuTheme() succeeds, so a runnable posted before that
            // does nothing instead of failing.
            if(mColorful != null) {
                mColorful.setTheme(R.style.BKBookViewTHeme_Night);
            }
        }
    };

    /**
     * 说明：日间模式的换肤runnable
     */
    Runnable dayRunnable = new Runnable() {

        // Mirror of nightRunnable with the day style; both runnables are single shared objects, so
        // removeCallbacks() in releaseRes() can cancel them by identity.
        @Override
        public void run() {
            if(mColorful != null) {
                mColorful.setTheme(R.style.BKBookViewTHeme_Day);
            }
        }
    };


    /**
     * 功能描述:  异步设置换肤的主题(夜间模式)
     * @param delayed 延时毫秒数
     */
    public void setMenuNightMode(long delayed) {
        // Each call queues another run; two calls with delays 100 and 300 switch the theme twice.
        // Posting dayRunnable afterwards does not cancel this one, so the runnable due last sets
        // the final theme.
        mHandler.postDelayed(nightRunnable, delayed);
    }

    /**
     * 功能描述: 异步设置换肤的主体(白天模式)
     * @param delayed 延时毫秒数
     */
    public void setMenuDayMode(long delayed) {
        // Same scheduling as setMenuNightMode(); a delay of 0 still runs on a later pass of the
        // main looper, not inside this call.
        mHandler.postDelayed(dayRunnable, delayed);
    }

    /**
     * 功能描述: 释放资源的方法
     */
    public void releaseRes() {
        // 移除尚未执行的换肤回调
        if (mHandler != null) {
            // Only runs that have not started yet are removed; a switch that already ran stays in
            // place.
            mHandler.removeCallbacks(nightRunnable);
            mHandler.removeCallbacks(dayRunnable);
        }
        // 清除购买弹窗的静态View引用
        ll0 = ll1 = ll2 = ll3 = ll4 = ll5 = null;
        // The static fields outlive the dialog, and each View holds its Context, so they are
        // nulled here; after this, changeClickTheme() must not be called until changeNormalTheme()
        // has filled them again.
        tv0 = subTv0 = tv1 = subTv1 = tv2 = subTv2 = tv3 = subTv3 = tv4 = subTv4 = tv5 = subTv5 = null;
    }

    /**
     * 功能描述: 购买弹窗日夜间模式换肤的逻辑,这里写死了样式是进行的换肤
     * @param view 购买弹窗布局
     */
    public void changeNormalTheme(View view) {
        if (view != null) {
            // Each of these views is cast to TextView or Button below, so the layout must contain
            // all of them with those types or the casts and calls fail.
            View fyBuyChapterLayoutTvPrice = view.findViewById(R.id.fy_buy_chapter_layout_tv_price);
            View fyBuyChapterLayoutBottomTitleView = view.findViewById(R.id.fy_buy_chapter_layout_bottom_title_view);
            View fyBuyChapterLayoutBottomView = view.findViewById(R.id.fy_buy_chapter_layout_bottom_view);
            View fyBuyBatchLayoutBtnBuy = view.findViewById(R.id.fy_buy_batch_layout_btn_buy);
            View fyBackLayoutTvTitle = view.findViewById(R.id.fy_buy_batch_layout_tv_title);
            View fyBuyBatchLayoutBtnCharge = view.findViewById(R.id.fy_buy_batch_layout_btn_charge);

            // The six rows and their title and subtitle views are kept in static fields so that
            // changeClickTheme(index) can later restyle one row without being passed the dialog
            // view again.
            ll0 = (LinearLayout) view.findViewById(R.id.fy_buy_batch_layout_ll0);
            ll1 = (LinearLayout) view.findViewById(R.id.fy_buy_batch_layout_ll1);
            ll2 = (LinearLayout) view.findViewById(R.id.fy_buy_batch_layout_ll2);
            ll3 = (LinearLayout) view.findViewById(R.id.fy_buy_batch_layout_ll3);
            ll4 = (LinearLayout) view.findViewById(R.id.fy_buy_batch_layout_ll4);
            ll5 = (LinearLayout) view.findViewById(R.id.fy_buy_batch_layout_ll5);
            tv0 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv0_title);
            subTv0 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv0_subtitle);
            tv1 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv1_title);
            subTv1 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv1_subtitle);
            tv2 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv2_title);
            subTv2 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv2_subtitle);
            tv3 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv3_title);
            subTv3 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv3_subtitle);
            tv4 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv4_title);
            subTv4 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv4_subtitle);
            tv5 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv5_title);
            subTv5 = (TextView) view.findViewById(R.id.fy_buy_batch_layout_tv5_subtitle);

            // chargeBtn and fyBuyBatchLayoutBtnCharge are looked up with the same id, so both
            // names refer to the same Button and the later color and background calls on chargeBtn
            // win.
            Button chargeBtn = (Button) view.findViewById(R.id.fy_buy_batch_layout_btn_charge);
            /**
             * 功能描述：当前余额
             */
            TextView txtBalance = (TextView) view.findViewById(R.id.fy_buy_chapter_layout_tv_balance);

            // 日间模式，夜间模式用不同的资源  @{
            if (isNight()) {
                // Night branch: every part of the dialog gets its *_night resource; the else
                // branch below sets the same views to their day resources, so both branches must
                // be kept touching the same set of views.
                fyBuyChapterLayoutBottomTitleView.setBackgroundResource(R.color.custom_bookview_bg_night );
                fyBuyChapterLayoutBottomView.setBackgroundResource(R.color.custom_attr_bookview_dialog_bg_night);

                // The buy button is restyled through a TextView cast, which also covers a Button
                // since Button extends TextView.
                TextView itemBuy = (TextView) fyBuyBatchLayoutBtnBuy;
                itemBuy.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.common_text_color_night));
                itemBuy.setBackgroundResource(R.mipmap.common_gradient_btn_bg_night);

                TextView fyBackLayoutTvTitle1 = (TextView) fyBackLayoutTvTitle;
                fyBackLayoutTvTitle1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color_night));
                TextView fyBuyChapterLayoutTvPrice1 = (TextView) fyBuyChapterLayoutTvPrice;
                fyBuyChapterLayoutTvPrice1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color_night));
                fyBackLayoutTvTitle1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color_night));
                Button fyBuyBatchLayoutBtnCharge1 = (Button) fyBuyBatchLayoutBtnCharge;
                fyBuyBatchLayoutBtnCharge1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color_night));
                txtBalance.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color_night));
                chargeBtn.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color_night));
                chargeBtn.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg_night);


                // All six rows get the plain unselected background here; the selected look is
                // added afterwards by changeClickTheme().
                ll0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
                ll1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
                ll2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
                ll3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
                ll4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);
                ll5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_night);

                // Night mode uses one color for both titles and subtitles, unlike day mode, which
                // uses a separate fixed gray for subtitles.
                int color = ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night);

                tv0.setTextColor(color);
                tv1.setTextColor(color);
                tv2.setTextColor(color);
                tv3.setTextColor(color);
                tv4.setTextColor(color);
                tv5.setTextColor(color);

                subTv0.setTextColor(color);
                subTv1.setTextColor(color);
                subTv2.setTextColor(color);
                subTv3.setTextColor(color);
                subTv4.setTextColor(color);
                subTv5.setTextColor(color);
            } else {
                // Day branch, the counterpart of the night resources above.
                fyBuyChapterLayoutBottomTitleView.setBackgroundResource(R.color.custom_bookview_bg_day);
                fyBuyChapterLayoutBottomView.setBackgroundResource(R.color.custom_attr_bookview_dialog_bg_normal);

                TextView itemBuy = (TextView) fyBuyBatchLayoutBtnBuy;
                itemBuy.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.white));
                itemBuy.setBackgroundResource(R.mipmap.common_gradient_btn_bg);

                TextView fyBackLayoutTvTitle1 = (TextView) fyBackLayoutTvTitle;
                fyBackLayoutTvTitle1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
                fyBackLayoutTvTitle1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color));
                TextView fyBuyChapterLayoutTvPrice1 = (TextView) fyBuyChapterLayoutTvPrice;
                fyBuyChapterLayoutTvPrice1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color));
                Button fyBuyBatchLayoutBtnCharge1 = (Button) fyBuyBatchLayoutBtnCharge;
                fyBuyBatchLayoutBtnCharge1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color));
                txtBalance.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color));
                chargeBtn.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.main_theme_color));
                chargeBtn.setBackgroundResource(R.drawable.batch_buy_charge_btn_bg);


                ll0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
                ll1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
                ll2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
                ll3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
                ll4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);
                ll5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch);

                // Row titles in day mode use common_text_color, while subtitles get a literal gray
                // parsed below.
                int color = ApplicationData.globalContext.getResources().getColor(R.color.common_text_color);
                tv0.setTextColor(color);
                tv1.setTextColor(color);
                tv2.setTextColor(color);
                tv3.setTextColor(color);
                tv4.setTextColor(color);
                tv5.setTextColor(color);

                // A fixed color literal rather than a resource, so it does not follow any theme or
                // resource override.
                int color2 = Color.parseColor("#666666");
                subTv0.setTextColor(color2);
                subTv1.setTextColor(color2);
                subTv2.setTextColor(color2);
                subTv3.setTextColor(color2);
                subTv4.setTextColor(color2);
                subTv5.setTextColor(color2);

            }
            // @}
        }
    }


    /**
     * 功能描述: 选中批量购买选项时进行日夜间样式的切换
     * @param index 选中的选项序号
     */
    public void changeClickTheme(int index) {
        // 日间模式，夜间模式用不同的资源
        if (isNight()) {
            // Only the row at index is changed; the other rows keep whatever colors they have, so
            // clearing an earlier selection is left to changeNormalTheme(). An index outside 0 to
            // 5 matches no case and changes nothing. Needs changeNormalTheme() to have run since
            // the last releaseRes().
            switch (index) {
                case 0:
                    tv0.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    subTv0.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    ll0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 1:
                    tv1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    subTv1.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    ll1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 2:
                    tv2.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    subTv2.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    ll2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 3:
                    tv3.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    subTv3.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    ll3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 4:
                    tv4.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    subTv4.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    ll4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
                case 5:
                    tv5.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    subTv5.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.custom_attr_buy_batch_title_color_night));
                    ll5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_l);
                    break;
            }
        } else {
            // Day highlight: white text on the _h background, against the _l background with a
            // themed text color used at night.
            switch (index) {
                case 0:
                    tv0.setTextColor(Color.WHITE);
                    subTv0.setTextColor(Color.WHITE);
                    ll0.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 1:
                    tv1.setTextColor(Color.WHITE);
                    subTv1.setTextColor(Color.WHITE);
                    ll1.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 2:
                    tv2.setTextColor(Color.WHITE);
                    subTv2.setTextColor(Color.WHITE);
                    ll2.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 3:
                    tv3.setTextColor(Color.WHITE);
                    subTv3.setTextColor(Color.WHITE);
                    ll3.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 4:
                    tv4.setTextColor(Color.WHITE);
                    subTv4.setTextColor(Color.WHITE);
                    ll4.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
                case 5:
                    tv5.setTextColor(Color.WHITE);
                    subTv5.setTextColor(Color.WHITE);
                    ll5.setBackgroundResource(R.mipmap.bk_shape_btn_buy_batch_h);
                    break;
            }
        }
    }


    /**
     * 功能描述: 听书界面白黑切换的选择(首次展出)
     * @param audioOption 音调Button
     * @param speedOption 速度Button
     * @param voiceOption 播音员Button
     */
    public void changeListenNormalTheme(Button audioOption, Button speedOption, Button voiceOption) {
        // If any of the three buttons is null, none of them is restyled.
        if(audioOption != null && speedOption != null && voiceOption != null) {
            // Clearing the background removes any highlight left by changeListenClickTheme(), so
            // all three buttons start from the unselected look before the text color is set.
            audioOption.setBackground(null);
            speedOption.setBackground(null);
            voiceOption.setBackground(null);
            // 日间模式，夜间模式用不同的资源
            if (isNight()) {
                audioOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
                speedOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
                voiceOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            } else {
                audioOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.common_text_color));
                speedOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.common_text_color));
                voiceOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.common_text_color));
            }
        }
    }

    /**
     * 功能描述: 听书界面白黑切换的选择(点击)
     * @param Option 选中的按钮序号
     * @param audioOption 音调Button
     * @param speedOption 速度Button
     * @param voiceOption 播音员Button
     */
    public void changeListenClickTheme(int Option, Button audioOption, Button speedOption, Button voiceOption) {
        if(audioOption != null && speedOption != null && voiceOption != null) {
            // 日间模式，夜间模式用不同的资源
            if (isNight()) {
                // Option values 0, 1 and 3 select the audio, speed and voice buttons; any other
                // value, including 2, matches no case and changes nothing. Only the chosen button
                // is highlighted; the others are left as they are.
                switch (Option) {
                    case 0:
                        audioOption.setBackgroundResource(R.mipmap.main_theme_color_btn_bg_night);
                        audioOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
                        break;
                    case 1:
                        speedOption.setBackgroundResource(R.mipmap.main_theme_color_btn_bg_night);
                        speedOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
                        break;
                    // Night highlight keeps the night text color and only swaps in the night
                    // background image, while the day branch below also turns the text white.
                    case 3:
                        voiceOption.setBackgroundResource(R.mipmap.main_theme_color_btn_bg_night);
                        voiceOption.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
                        break;
                }
            } else {
                switch (Option) {
                    case 0:
                        audioOption.setBackgroundResource(R.mipmap.main_theme_color_btn_bg);
                        audioOption.setTextColor(Color.WHITE);
                        break;
                    case 1:
                        speedOption.setBackgroundResource(R.mipmap.main_theme_color_btn_bg);
                        speedOption.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        voiceOption.setBackgroundResource(R.mipmap.main_theme_color_btn_bg);
                        voiceOption.setTextColor(Color.WHITE);
                        break;
                }
            }
        }
    }


    /**
     * 功能描述：初始化Menu的图片资源(flip,move status)
     *         根据SharedPreferences中的主题序号和BookTheme返回的翻页模式（即滚动或翻页）设置不同的背景
     * @param navigationLayoutView 菜单底部布局
     */
    public void initFlipSelectStatusAndTheme(View navigationLayoutView) {
        // Nothing happens for a null view; otherwise the tip text and both flip buttons must exist
        // in it with these types.
        if (navigationLayoutView != null) {
            TextView tvFlipTips = (TextView) navigationLayoutView.findViewById(R.id.fy_menu_day_night_mode_tv);
            Button btnFlip1 = (Button) navigationLayoutView.findViewById(R.id.fy_menu_bottom_view_btn_flip1);
            Button btnFlip2 = (Button) navigationLayoutView.findViewById(R.id.fy_menu_bottom_view_btn_flip2);

            // Theme index from preferences, defaulting to 1; it indexes the four BookTheme image
            // arrays, so it must be within their length.
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            // Page mode 0 marks the first button as checked; any other value marks the second.
            int filePageMode = BookTheme.getFilePageMode();

            if (isNight()) {
                // The tip shows the mode the user would switch to: in night mode it reads "白天"
                // (day), in day mode "夜间" (night).
                tvFlipTips.setText("白天");
                // 夜间模式统一使用序号0的资源
                themeIndex = 0;
            } else {
                tvFlipTips.setText("夜间");
            }

            if (filePageMode == 0) {
                // Both selected state and a background image are set, because the image resources
                // carry no state of their own; selection alone would not change what is drawn.
                // Example: day mode, themeIndex 2 and page mode 0 give btnFlip1
                // settingsFlipCheckedMode[2] and btnFlip2 settingsMoveMode[2].
                btnFlip1.setSelected(true);
                btnFlip2.setSelected(false);
                //针对图片方面的资源,setBackgroundResource中的资源无状态区别
                btnFlip1.setBackgroundResource(BookTheme.settingsFlipCheckedMode[themeIndex]);
                btnFlip2.setBackgroundResource(BookTheme.settingsMoveMode[themeIndex]);
            } else {
                // Example: night mode, page mode 1 forces themeIndex to 0, giving btnFlip1
                // settingsFlipMode[0] and btnFlip2 settingsMoveCheckedMode[0].
                btnFlip1.setSelected(false);
                btnFlip2.setSelected(true);
                //针对图片方面的资源
                btnFlip1.setBackgroundResource(BookTheme.settingsFlipMode[themeIndex]);
                btnFlip2.setBackgroundResource(BookTheme.settingsMoveCheckedMode[themeIndex]);
            }
        }
    }
    
    /**
     * 功能描述:  isNight()返回当前是否为夜间模式
     */
    public boolean isNight() {
         // Read fresh on every call, with false (day) when the preference has never been saved, so
         // a change to the preference takes effect the next time any restyling method runs.
         return ToolsPreferences.getPreferences("SettingThemeNight", false);
    }


}
