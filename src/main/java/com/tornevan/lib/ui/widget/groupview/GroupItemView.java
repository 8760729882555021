/*
 * Builds one settings-style row by inflating group_item_view into this RelativeLayout: an optional
 * icon, a title with optional subtitle, detail text, and an accessory chosen by type. init reads
 * the XML attributes, finds the inflated children and routes them through the same public setters
 * callers use. setAccessoryType fills either the accessory container or the inner view container,
 * and the add*CustomView methods accept views only when the matching type is current. The red dot
 * and the new tip are placed by hand in onLayout after RelativeLayout has positioned everything
 * else.
 */
package com.tornevan.lib.ui.widget.groupview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.utils.BKConvertUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 详细项目集合类
 */
public class GroupItemView extends RelativeLayout {
    
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ACCESSORY_TYPE_NONE, ACCESSORY_TYPE_CHEVRON, ACCESSORY_TYPE_SWITCH, ACCESSORY_TYPE_CUSTOM,
            ACCESSORY_TYPE_SPACE, ACCESSORY_TYPE_EDIT, ACCESSORY_TYPE_INNER_CUSTOM, ACCESSORY_TYPE_IMAGE,
            ACCESSORY_TYPE_DIVIDER})
    public @interface TDGroupViewItemAccessoryType {
    }
    
    /**
     * init reads td_accessory_type as a plain int and passes it to setAccessoryType, so attribute
     * values map directly onto these constants; unknown values hit the default branch.
     */
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;
    public static final int ACCESSORY_TYPE_SPACE = 4;
    public static final int ACCESSORY_TYPE_EDIT = 5;
    public static final int ACCESSORY_TYPE_INNER_CUSTOM = 6;
    public static final int ACCESSORY_TYPE_IMAGE = 7;
    public static final int ACCESSORY_TYPE_DIVIDER = 8;
    
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REDDOT_POSITION_LEFT, REDDOT_POSITION_RIGHT})
    public @interface TDGroupViewItemRedDotPosition {
    }
    
    public static final int REDDOT_POSITION_LEFT = 0;
    public static final int REDDOT_POSITION_RIGHT = 1;
    
    @TDGroupViewItemAccessoryType
    private int mAccessoryType;
    
    // 红点位置
    private int mRedDotPosition = REDDOT_POSITION_LEFT;
    
    // 左右边距
    private int lrMargin = 0;
    
    // 图标view
    protected ImageView  mImageView;
    // 文字标签集合
    protected LinearLayout mTextContainer;
    // 文字标签
    protected TextView mTextView;
    // 文字标签备注
    protected TextView mSubTextView;
    // 详细文字
    protected TextView mDetailTextView;
    // 滑动Check
    protected CheckBox mSwitch;
    // 自定义图片
    protected ImageView mCustomImage;
    /**
     * Set only when ACCESSORY_TYPE_EDIT is applied, so getEditTextView returns null before that.
     */
    protected EditText  mEditText;
    protected Space     mTextDetailSpace;   // 文字和详细之间
    /**
     * Positioned manually in onLayout beside the title, according to mRedDotPosition.
     */
    private   ImageView mRedDot;            // 红点
    /**
     * Null until the first showNewTip(true) inflates the stub; the inflated view is cached here.
     */
    private   View      mNewTip;            // new tips
    private   ViewStub  mNewTipViewStub;
    
    // 容器，配饰容器
    private ViewGroup mAccessoryView;
    /**
     * Holds the EDIT view and inner custom views, separate from mAccessoryView.
     */
    private ViewGroup mViewContainer;
    
    
    public GroupItemView(Context context) {
        this(context, null);
    }
    
    public GroupItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public GroupItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before any child is looked up, so nothing here works through an
        // overridden init that skips super.init.
        init(context, attrs, defStyleAttr);
    }
    
    /**
     * 显示内容
     *
     * @param context 上下文对象
     * @param attrs   显示属性
     * @param defStyle   Style
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // With attachToRoot set to true, the inflated views become direct children of this row, so
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.group_item_view, this, true);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BKGroupItemView, defStyle, 0);
        // 类型
        int accessoryType = typedArray
                .getInt(R.styleable.BKGroupItemView_td_accessory_type, GroupItemView.ACCESSORY_TYPE_NONE);
        // 标题颜色
        int titleColor = typedArray.getColor(R.styleable.BKGroupItemView_td_title_color,
                ContextCompat.getColor(getContext(), R.color.comm_text_h1_color));
        // 详细颜色
        int detailColor = typedArray.getColor(R.styleable.BKGroupItemView_td_detail_color,
                ContextCompat.getColor(getContext(), R.color.comm_warning_color));
        // 图标
        Drawable resid = typedArray
                .getDrawable(R.styleable.BKGroupItemView_td_title_drawable);
        // 标题文字
        String title = typedArray.getString(R.styleable.BKGroupItemView_td_title_text);
        // 详细文字
        String detail = typedArray.getString(R.styleable.BKGroupItemView_td_detail_text);
        // 回收属性
        typedArray.recycle();
        
        // 图标view
        mImageView = findViewById(R.id.group_list_item_imageView);
        // 标题集合
        mTextContainer = findViewById(R.id.group_list_item_textContainer);
        // 标题文字
        mTextView = findViewById(R.id.group_list_item_textView);
        // The title colour is applied here; the other TypedArray values go through the setters
        // below.
        mTextView.setTextColor(titleColor);
        // 标题文字备注
        mSubTextView = findViewById(R.id.group_list_item_subTextView);
        // 红点
        mRedDot = findViewById(R.id.group_list_item_tips_dot);
        // new
        mNewTipViewStub = findViewById(R.id.group_list_item_tips_new);
        // 详细文字
        mDetailTextView = findViewById(R.id.group_list_item_detailTextView);
        // 文字和详细之间
        mTextDetailSpace = findViewById(R.id.group_list_item_space);
        mDetailTextView.setTextColor(detailColor);
        // 配饰容器
        mAccessoryView = findViewById(R.id.group_list_item_accessoryView);
        // view容器
        mViewContainer = findViewById(R.id.view_container);
        
        // 设置类型
        setAccessoryType(accessoryType);
        // 设置图片
        setImageDrawable(resid);
        // 设置文字
        setText(title);
        // 设置详细文字
        setDetailText(detail);
        // 设置边距
        setPadding(BKConvertUtils.dp2px(16), 0, BKConvertUtils.dp2px(16), BKConvertUtils.dp2px(0));
    }
    
    /**
     * 更新约束，修改图标位置大小
     * @param lpConfig 图标配置
     */
    public void updateImageViewLp(LayoutParamConfig lpConfig) {
        // A null config is ignored. The callback gets the icon's current RelativeLayout params,
        // and whatever it returns is applied.
        if (lpConfig != null) {
            // 布局选项
            RelativeLayout.LayoutParams params = (LayoutParams) mImageView.getLayoutParams();
            // 设置约束
            mImageView.setLayoutParams(lpConfig.onConfig(params));
        }
    }
    
    /**
     * 设置图标数据
     * @param iconDrawable 数据
     */
    public void setImageDrawable(Drawable iconDrawable) {
        // A null drawable hides the icon with GONE, so it takes no space in the layout.
        if (iconDrawable == null) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setImageDrawable(iconDrawable);
            mImageView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置红点位置，显示在文字左边，还是右边
     * @param position 位置
     */
    public void setRedDotPosition(@TDGroupViewItemRedDotPosition int position) {
        mRedDotPosition = position;
        // The dot is placed in onLayout, so a new layout pass is needed for the change to show.
        requestLayout();
    }
    
    /**
     * 获取文字标签
     * @return 文字信息
     */
    public CharSequence getText() {
        return mTextView.getText();
    }
    
    /**
     * 设置文字标签
     * @param text 文字
     */
    public void setText(CharSequence text) {
        mTextView.setText(text);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing title attribute hides
        // the title view.
        if (TextUtils.isEmpty(text)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置文字备注
     * @param subText 备注文字
     */
    public void setSubText(CharSequence subText) {
        mSubTextView.setText(subText);
        if (TextUtils.isEmpty(subText)) {
            mSubTextView.setVisibility(View.GONE);
        } else {
            mSubTextView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置备注显示
     * @param visibility 显示选项
     */
    public void setSubTextVisibility(int visibility) {
        // Changes only visibility; a later setSubText call resets it from the text.
        mSubTextView.setVisibility(visibility);
    }
    
    /**
     * 设置红点显示
     * @param isShow 显示选项
     */
    public void showRedDot(boolean isShow) {
        this.showRedDot(isShow, true);
    }
    
    /**
     * 设置红点状态
     * @param isShow 显示
     * @param isValid 是否有用
     */
    public void showRedDot(boolean isShow, boolean isValid) {
        // The dot shows only when both flags are true.
        mRedDot.setVisibility(isShow && isValid ? View.VISIBLE : View.GONE);
    }
    
    /**
     * 显示是否是new
     * @param isNew 显示
     */
    public void showNewTip(boolean isNew) {
        if (isNew) {
            if (mNewTip == null) {
                // A ViewStub can be inflated only once, so the result is cached and reused.
                mNewTip = mNewTipViewStub.inflate();
            }
            mNewTip.setVisibility(VISIBLE);
            // 隐藏红点
            mRedDot.setVisibility(GONE);
        } else if (mNewTip != null && mNewTip.getVisibility() == VISIBLE) {
            mNewTip.setVisibility(GONE);
        }
    }
    
    /**
     * 获取详细文字
     * @return 详细
     */
    public CharSequence getDetailText() {
        return mDetailTextView.getText();
    }
    
    /**
     * 设置详细文字
     * @param detailText 详细文字
     */
    public void setDetailText(CharSequence detailText) {
        mDetailTextView.setText(detailText);
        if (TextUtils.isEmpty(detailText)) {
            mDetailTextView.setVisibility(View.GONE);
        } else {
            mDetailTextView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置详细文字颜色
     * @param color 颜色
     */
    public void setDetailColor(@ColorRes int color) {
        // Takes a colour resource id, not a colour int, and resolves it against this view's
        // context.
        mDetailTextView.setTextColor(ContextCompat.getColor(getContext(), color));
    }
    
    /***
     * 设置详细文字大小
     * @param textSize 大小
     */
    
    public void setDetailTextSize(float textSize) {
        // TextView.setTextSize with one argument reads the value in scaled pixels.
        mDetailTextView.setTextSize(textSize);
    }
    
    /**
     * 设置详细文字显示在左边
     */
    public void setDetailTextLeft() {
        // Only the spacer between title and detail changes; the EDIT and INNER_CUSTOM types also
        // hide it.
        mTextDetailSpace.setVisibility(View.GONE);
    }
    
    /**
     * 设置详细文字显示在右边
     */
    public void setDetailTextRight() {
        mTextDetailSpace.setVisibility(View.VISIBLE);
    }
    
    /**
     * 设置左右边距
     * @param margin 边距
     */
    public void setLrMargin(int margin) {
        // Read only when the divider view is built, so this must be called before
        // setAccessoryType(ACCESSORY_TYPE_DIVIDER) to have any effect.
        lrMargin = margin;
    }
    
    /**
     * 获取配饰类型
     * @return 类型
     */
    public @TDGroupViewItemAccessoryType int getAccessoryType() {
        return this.mAccessoryType;
    }
    
    /**
     * 设置配饰类型
     * @param accessoryType 类型
     */
    public void setAccessoryType(@TDGroupViewItemAccessoryType int accessoryType) {
        // Only the accessory container is emptied. Views added to mViewContainer by the EDIT or
        // inner custom types stay.
        mAccessoryView.removeAllViews();
        this.mAccessoryType = accessoryType;
        switch (accessoryType) {
            case ACCESSORY_TYPE_NONE:
                mAccessoryView.setVisibility(View.GONE);
                break;
            case ACCESSORY_TYPE_CHEVRON: {
                ImageView chevron = this.getAccessoryImageView();
                // A new ImageView is created on every call; no reference to the chevron is kept.
                chevron.setImageResource(R.drawable.user_space_arrow);
                mAccessoryView.addView(chevron);
                mAccessoryView.setVisibility(View.VISIBLE);
                break;
            }
            case ACCESSORY_TYPE_SWITCH: {
                // The switch is created once and reused. It is neither clickable nor enabled, so
                // its checked state changes only from code, through getSwitch.
                if (mSwitch == null) {
                    mSwitch = new CheckBox(getContext());
                    mSwitch.setButtonDrawable(R.drawable.comm_selector_toggle_button);
                    mSwitch.setLayoutParams(this.getAccessoryLayoutParams());
                    mSwitch.setClickable(false);
                    mSwitch.setEnabled(false);
                }
                mAccessoryView.addView(mSwitch);
                mAccessoryView.setVisibility(View.VISIBLE);
                break;
            }
            case ACCESSORY_TYPE_CUSTOM: {
                // Shows an empty container for addAccessoryCustomView or
                // addAccessoryCustomViewWithChevron to fill.
                mAccessoryView.setVisibility(View.VISIBLE);
                break;
            }
            case ACCESSORY_TYPE_SPACE: {
                // This is the row's own removeAllViews, not mAccessoryView's, so all inflated
                // content is detached and the row becomes empty.
                removeAllViews();
                break;
            }
            case GroupItemView.ACCESSORY_TYPE_EDIT: {
                // Inflated fresh on each call; mEditText points at the R.id.edit view inside it.
                View accessoryView = this.getAccessoryEditView();
                mEditText = accessoryView.findViewById(R.id.edit);
                mViewContainer.addView(accessoryView);
                mTextDetailSpace.setVisibility(View.GONE);
                mViewContainer.setVisibility(View.VISIBLE);
                break;
            }
            case GroupItemView.ACCESSORY_TYPE_INNER_CUSTOM: {
                mTextDetailSpace.setVisibility(View.GONE);
                mViewContainer.setVisibility(View.VISIBLE);
                break;
            }
            case ACCESSORY_TYPE_IMAGE: {
                // Like the chevron, but the ImageView is kept in mCustomImage so a caller can swap
                // its image through getCustomImage.
                mCustomImage = this.getAccessoryImageView();
                mCustomImage.setImageResource(R.drawable.user_space_arrow);
                mAccessoryView.addView(mCustomImage);
                mAccessoryView.setVisibility(View.VISIBLE);
                break;
            }
            case ACCESSORY_TYPE_DIVIDER: {
                View view = this.getDividerView();
                // Every inflated child is removed, and the divider is added with -1, -1, which is
                // MATCH_PARENT for both width and height.
                removeAllViews();
                addView(view, -1, -1);
                break;
            }
            default:
                break;
        }
    }
    
    private ViewGroup.LayoutParams getAccessoryLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    private ImageView getAccessoryImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(this.getAccessoryLayoutParams());
        // CENTER draws the image at its own size in the middle of the view, without scaling.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return imageView;
    }
    
    private View getAccessoryEditView() {
        // With a null root, the layout_ attributes on the inflated root are not turned into
        // LayoutParams until the view is added.
        return View.inflate(getContext(), R.layout.item_edit_text, null);
    }
    
    private View getDividerView() {
        View view = View.inflate(getContext(), R.layout.group_item_divider_view, null);
        View rootLayout = view.findViewById(R.id.root_layout);
        // lrMargin is applied as horizontal padding at creation time; later setLrMargin calls do
        // not change an existing divider.
        rootLayout.setPadding(this.lrMargin, 0, this.lrMargin, 0);
        return view;
    }
    
    public TextView getTextView() {
        return this.mTextView;
    }
    
    public TextView getDetailTextView() {
        return this.mDetailTextView;
    }
    
    /**
     * Null until ACCESSORY_TYPE_SWITCH has been applied at least once.
     */
    public CheckBox getSwitch() {
        return this.mSwitch;
    }
    
    public ImageView getCustomImage() {
        return this.mCustomImage;
    }
    
    public ViewGroup getAccessoryContainerView() {
        return this.mAccessoryView;
    }
    
    public EditText getEditTextView() {
        return this.mEditText;
    }
    
    public void addAccessoryCustomView(View customView) {
        // For any other type the view is silently not added.
        if (this.mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            this.mAccessoryView.addView(customView);
        }
    }
    
    public void addInnerAccessoryCustomView(View customView) {
        // For any other type the view is silently not added.
        if (this.mAccessoryType == ACCESSORY_TYPE_INNER_CUSTOM) {
            this.mViewContainer.addView(customView);
        }
    }
    
    public void addAccessoryCustomViewWithChevron(View customView) {
        if (this.mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            // The custom view and a chevron are put in a horizontal LinearLayout, vertically
            // centred and as tall as its parent, so the chevron sits to the right of the view. Any
            // other type ignores the call.
            LinearLayout linearLayout = new LinearLayout(this.getContext());
            linearLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            ImageView chevron = this.getAccessoryImageView();
            chevron.setImageResource(R.drawable.user_space_arrow);
            linearLayout.addView(customView);
            linearLayout.addView(chevron);
            this.mAccessoryView.addView(linearLayout);
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after RelativeLayout has placed every child, so the dot and new tip end up where
        // this code puts them.
        if (mRedDot != null && mRedDot.getVisibility() == VISIBLE) {
            int l, t, r, b;
            // Vertically centred in the row: height 48 and a dot 8 high give t = 24 - 4 = 20.
            t = getHeight() / 2 - mRedDot.getMeasuredHeight() / 2;
            // The parameter left is reused to hold the text container's left edge, not this
            // view's.
            left = mTextContainer.getLeft();
            if (mRedDotPosition == REDDOT_POSITION_LEFT) {
                // Placed 4dp after the painted width of the whole title string: container left 56,
                // text width 64 and 4dp at 3x density (12) give l = 132.
                l = (int) (left + mTextView.getPaint().measureText(mTextView.getText().toString())
                        + BKConvertUtils.dp2px(4));
            } else if (mRedDotPosition == REDDOT_POSITION_RIGHT) {
                // Right-aligned to the text container's right edge: left 56, width 200 and dot
                // width 8 give l = 248.
                l = (left + mTextContainer.getWidth() - mRedDot.getMeasuredWidth());
            } else {
                // An unknown position returns from onLayout, so the new tip below is not
                // repositioned either.
                return;
            }
            r = l + mRedDot.getMeasuredWidth();
            b = t + mRedDot.getMeasuredHeight();
            mRedDot.layout(l, t, r, b);
        }
        if (mNewTip != null && mNewTip.getVisibility() == VISIBLE) {
            // The new tip is right-aligned to the text container and vertically centred. The
            // bottom works out to the same top plus the tip's measured height.
            mNewTip.layout(mTextContainer.getRight() - mNewTip.getMeasuredWidth(),
                    getHeight() / 2 - mNewTip.getMeasuredHeight() / 2,
                    mTextContainer.getRight(),
                    getHeight() / 2 - mNewTip.getMeasuredHeight() / 2 + mNewTip.getMeasuredHeight());
        }
    }

    /**
     * Lets a caller change or replace the icon's current layout params; see updateImageViewLp.
     */
    public interface LayoutParamConfig {
        RelativeLayout.LayoutParams onConfig(RelativeLayout.LayoutParams lp);
    }
}
