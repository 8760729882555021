/*
 * Manages two popups over the bookshelf: a drop-down menu under an anchor view, with entries to
 * switch layout or enter edit mode, and a bottom bar shown in edit mode with a delete button. Each
 * popup is inflated on its first show and cached, and later shows only reapply the day or night
 * styling. Clicks on the entries come to onClick, which routes them by view id to the
 * BookshelfPopupWindowListener and logs analytics events. The mode flag and book list passed to
 * the three-argument showPopupWindow are kept, and they decide which entries appear and whether
 * edit mode may start.
 */
package com.welvodor.breader.bookshelf.view.popupView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 书架右上角按钮弹窗
 **/
public class BookshelfPopupWindowManager implements View.OnClickListener {

    /**
     * Used to inflate both popups and to anchor the bottom bar to the window's decor view.
     */
    protected Activity activity;
    /**
     * Receives switch, edit-mode and delete requests from onClick and from the edit lambda in
     * showPopupWindow(View).
     */
    private BookshelfPopupWindowListener bookshelfPopupWindowListener;
    /**
     *  普通状态 popup
     */
    private View mPopupView;
    /**
     * Drop-down menu; null until the first showPopupWindow call, then reused for every later show.
     */
    private PopupWindow mPopupWindow;
    /**
     * Entry that switches back from list mode; visible only when the three-argument show passes
     * isListMode true.
     */
    private LinearLayout mPopupNormal;
    /**
     * Entry that switches to list mode; visible only when the three-argument show passes
     * isListMode false.
     */
    private LinearLayout mPopupList;
    /**
     * Entry that starts edit mode; hidden by setPopupVisibility when there are no books.
     */
    private LinearLayout mPopupEdit;
    private View mLine;
    private View mGrid;
    private ImageView mEdit;
    private RelativeLayout mContent;

    // 是否是列表模式，用于友盟打点
    private boolean isListMode = false;
    // 书架上的书，用于控制编辑入口
    private List<BookInfo> books;

    /**
     *  编辑状态 popup
     */
    private PopupWindow mEditPopupWindow;
    private View mEditPopupView;
    private TextView mEditPopupDel;
    /**
     * Overlay on the edit bar, made visible only in night theme.
     */
    private View mViewNight;

    /**
     * Stores references only; no view is inflated until a popup is first shown.
     */
    public BookshelfPopupWindowManager(Activity activity, BookshelfPopupWindowListener bookshelfPopupWindowListener) {
        this.activity = activity;
        this.bookshelfPopupWindowListener = bookshelfPopupWindowListener;
    }

    // region edit 状态底部弹出

    /**
     * 展示 编辑状态下的底部弹窗
     */
    public void showEditPopupWindow() {
        // Builds the bar lazily, or refreshes night styling on the cached one, before showing it
        // at the bottom of the decor view.
        buildEditPopupWindow();
        mEditPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化 编辑状态下的底部弹窗
     */
    private void buildEditPopupWindow() {
        // On reuse only the night overlay is updated; the views and the delete listener are kept
        // from the first build.
        if (mEditPopupWindow != null) {
            setEditViewNight(mViewNight);
            return;
        }
        mEditPopupView = activity.getLayoutInflater().inflate(R.layout.bk_shelf_popup_edit, null);
        mEditPopupWindow = new PopupWindow(mEditPopupView,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Overrides the focusable flag given to the constructor; with outside touch also off, taps
        // elsewhere do not close the bar, so it stays until dismissEditPopupWindow is called.
        mEditPopupWindow.setFocusable(false);
        mEditPopupWindow.setOutsideTouchable(false);
        mEditPopupWindow.setAnimationStyle(R.style.shelf_edit_popwindow_anim_style);

        mEditPopupDel = (TextView) mEditPopupView.findViewById(R.id.tv_shelf_edit_del);
        mViewNight = mEditPopupView.findViewById(R.id.view_night);
        setEditViewNight(mViewNight);
        // The delete button reuses this class's onClick, which dispatches on its id.
        mEditPopupDel.setOnClickListener(this);
    }

    /**
     * Shows the night overlay in night theme and hides it otherwise; a null view is ignored.
     */
    private void setEditViewNight(View viewNight) {
        if (ThemeManager.getInstance().isNight()) {
            if (viewNight != null) {
                viewNight.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewNight != null) {
                viewNight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏底部弹窗 编辑状态
     */
    public void dismissEditPopupWindow() {
        // Does nothing if the bar was never built or is already hidden.
        if (mEditPopupWindow != null && mEditPopupWindow.isShowing()) {
            mEditPopupWindow.dismiss();
        }
    }

    /**
     * 设置删除编辑模式 弹窗显示
     * @param count 已选中的数量
     */
    public void setEditPopupDelContent(int count ) {
        // Before the edit bar is first built there is no label to update, so the call is ignored.
        if (mEditPopupDel == null) {
            return;
        }
        // Zero selected shows the plain label 删除 in a muted color; for a count of 3 the label
        // becomes 删除(3) in the highlight color.
        if (count == 0) {
            mEditPopupDel.setTextColor(Color.parseColor("#999999"));
            mEditPopupDel.setText("删除");
        } else {
            mEditPopupDel.setTextColor(Color.parseColor("#FA6400"));
            mEditPopupDel.setText("删除(" + count + ")");
        }
    }

    // endregion

    // region normal 状态顶部弹出
    /**
     * 展示 顶部弹出
     */
    public void showPopupWindow(View relativeView, boolean isListMode, List<BookInfo> books) {
        // Kept for onClick: the edit guard checks books, and the edit event logs the mode.
        this.isListMode = isListMode;
        this.books = books;
        buildPopupWindow();
        // Visibility is set after building because the cached views keep whatever state the
        // previous show left.
        setPopupVisibility(isListMode, books);
        // Drops the menu 5 dp below the anchor, converted to pixels.
        mPopupWindow.showAsDropDown(relativeView, 0, Tools.dipToPixel(5));
    }
    /**
     * 展示 顶部弹出
     */
    public void showPopupWindow(View relativeView) {
        // This overload hides both layout switch entries and skips the book check that onClick
        // applies.
        buildPopupWindow();
        mPopupNormal.setVisibility(View.GONE);
        mPopupList.setVisibility(View.GONE);
        // Replaces the listener set in buildPopupWindow; because the cached popup is never
        // rebuilt, this lambda keeps handling edit clicks on later shows too.
        mPopupEdit.setOnClickListener(view -> {
            // Same order as onClick: close the menu, show the bottom bar, then notify the
            // listener.
            dismissSwitchPopupWindow();
            showEditPopupWindow();
            // 通知 进入编辑模式
            bookshelfPopupWindowListener.showEditMode();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mPopupWindow.showAsDropDown(relativeView, 0, Tools.dipToPixel(5));
    }

    /**
     * 初始化 顶部弹出
     */
    private void buildPopupWindow() {
        // Reuse path: only day or night styling is refreshed, and the listeners set below are not
        // reinstalled.
        if (mPopupWindow != null) {
            setPopupViewNight(mContent, mEdit, mLine, mGrid);
            return;
        }
        mPopupView = activity.getLayoutInflater().inflate(R.layout.bk_shelf_popup_window, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // Unlike the edit bar, this menu is focusable and outside-touchable.
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        mContent = (RelativeLayout) mPopupView.findViewById(R.id.rl_content);
        mPopupNormal = (LinearLayout) mPopupView.findViewById(R.id.shelf_popup_normal);
        mPopupList = (LinearLayout) mPopupView.findViewById(R.id.shelf_popup_list);
        mPopupEdit = (LinearLayout) mPopupView.findViewById(R.id.shelf_popup_edit);
        mEdit = (ImageView) mPopupView.findViewById(R.id.iv_edit);
        mLine = mPopupView.findViewById(R.id.v_line_list);
        mGrid = mPopupView.findViewById(R.id.v_line_grid);
        setPopupViewNight(mContent, mEdit, mLine, mGrid);
        // All three entries start out routed to onClick; showPopupWindow(View) later swaps the
        // edit entry's handler.
        mPopupNormal.setOnClickListener(this);
        mPopupList.setOnClickListener(this);
        mPopupEdit.setOnClickListener(this);
    }

    /**
     * Styling applies only when all four views were found; otherwise nothing changes.
     */
    private void setPopupViewNight(RelativeLayout content, ImageView edit, View line, View grid) {
        if (content == null || edit == null || line == null || grid == null) {
            return;
        }

        if (ThemeManager.getInstance().isNight()) {
            content.setBackgroundResource(R.mipmap.icon_popup_night_bg);
            // Padding is set again after the background because setting a background drawable can
            // replace the view's padding; the values are the same in both themes.
            content.setPadding(Tools.dipToPixel(5), Tools.dipToPixel(5), Tools.dipToPixel(5), Tools.dipToPixel(10));
            edit.setImageResource(R.mipmap.icon_shelf_popup_night_edit);
            line.setBackgroundColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_edit_line_color_night));
            grid.setBackgroundColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_edit_line_color_night));
        } else {
            content.setBackgroundResource(R.mipmap.icon_popup_bg);
            content.setPadding(Tools.dipToPixel(5), Tools.dipToPixel(5), Tools.dipToPixel(5), Tools.dipToPixel(10));
            edit.setImageResource(R.mipmap.icon_shelf_popup_edit);
            line.setBackgroundColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_day));
            grid.setBackgroundColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_day));
        }
    }

    private void setPopupVisibility(boolean isListMode, List<BookInfo> books) {
        // Only the entry for the other layout is shown: the normal entry in list mode, otherwise
        // the list entry.
        if (!isListMode) {
            mPopupList.setVisibility(View.VISIBLE);
            mPopupNormal.setVisibility(View.GONE);
        } else {
            mPopupNormal.setVisibility(View.VISIBLE);
            mPopupList.setVisibility(View.GONE);
        }

        // With no books, whether null or empty, the edit entry is hidden.
        if (books == null || books.size() == 0) {
            mPopupEdit.setVisibility(View.GONE);
        } else {
            mPopupEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏 顶部弹出
     */
    public void dismissSwitchPopupWindow() {
        // Does nothing if the menu was never built or is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    // endregion

    @Override
    public void onClick(View view) {
        // Dispatches on view id; every branch falls through to the final click tracking except the
        // empty-shelf edit path, which tracks the click before returning.
        int id = view.getId();
        // Delete only notifies the listener; the edit bar is not dismissed here.
        if (id == R.id.tv_shelf_edit_del) {
            // 删除
            bookshelfPopupWindowListener.deleteSelectBooks();
        } else if (id == R.id.shelf_popup_list) {
            // 切换 列表状态
            dismissSwitchPopupWindow();

            // 通知 切换书架
            bookshelfPopupWindowListener.switchShelfView();

            // Both switch entries call the same switchShelfView; only the logged event name tells
            // the direction.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSHELF_LIST_MODE_CLICK");
        } else if (id == R.id.shelf_popup_normal) {
            // 切换 为普通状态
            dismissSwitchPopupWindow();

            // 通知 切换书架
            bookshelfPopupWindowListener.switchShelfView();

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSHELF_NORMAL_MODE_CLICK");
        } else if (id == R.id.shelf_popup_edit) {
            // Uses the book list stored by the last three-argument show; it tracks the click
            // itself because it returns before the shared tracking call.
            if (books == null || books.size() == 0) {
                dismissSwitchPopupWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            dismissSwitchPopupWindow();

            // 显示 编辑状态下的底部弹窗
            showEditPopupWindow();

            // 通知 进入编辑模式
            bookshelfPopupWindowListener.showEditMode();

            HashMap<String, String> eventParams = new HashMap<>();
            // The mode value comes from isListMode as stored by the last three-argument show.
            eventParams.put("mode", isListMode ? "列表模式" : "宫格模式");
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSHELF_EDIT_CLICK", eventParams);
        }

        // Reached by every other branch and by unmatched ids, so those clicks are still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
