/*
 * Confirm/cancel message dialog built on BKMinWidthDialog. Texts, colors, style and flags travel
 * in a serializable DialogParams stored in the fragment arguments, read back in onCreateDialog and
 * applied to the views in onViewCreated, while listeners live only in fields. The Builder fills a
 * DialogParams; create() then hands it to newInstance and passes the listeners through the
 * setters, which only store them until onViewCreated binds them. Setters called after the view
 * exists update the views directly, and button clicks pass getWhich(), which reports the ignore
 * checkbox state.
 */
package com.tornevan.lib.ui.theme.dialog.comm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.button.BKMaterialButton;
import com.tornevan.lib.ui.theme.dialog.base.BKFragmentDialog;
import com.tornevan.lib.ui.theme.dialog.base.BKMinWidthDialog;
import com.tornevan.lib.utils.BKColorUtils;
import com.tornevan.lib.utils.BKConvertUtils;
import com.tornevan.lib.utils.BKResUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BKMessageDialog extends BKMinWidthDialog {

    /**
     * Bundle key under which newInstance stores the DialogParams that onCreateDialog reads back.
     */
    public static final String ARGS_PARAMS = "args_params";

    /**
     * 默认
     */
    public static final int STYLE_DEFAULT = 0;
    /**
     * 确认按钮使用背景色
     */
    public static final int STYLE_1 = 1;
    /**
     * Only STYLE_1 changes anything in setStyle; STYLE_DEFAULT and STYLE_2 leave the confirm
     * button as it is.
     */
    public static final int STYLE_2 = 2;
    private BKMaterialButton mButtonConfirm;
    private BKMaterialButton mButtonCancel;
    private TextView mTitleView;
    private TextView mMessageView;
    private DialogInterface.OnClickListener mConfirmButtonListener;
    private DialogInterface.OnClickListener mCancelButtonListener;
    /**
     * Set in onCreateDialog and not null afterwards, since a missing argument falls back to
     * DialogParams.createDefault().
     */
    private DialogParams params;
    private AppCompatCheckBox mIgnoreCheckBox;
    /**
     * Mirrors the checkbox visibility and gates getWhich; it only changes while the checkbox view
     * exists.
     */
    private boolean isShowIgnoreCheckBox;
    /**
     * Updated by the checkbox change listener; stays false until the user toggles the box.
     */
    private boolean isIgnoreCheckBoxChecked;
    private DialogInterface.OnDismissListener mDismissListener;
    private DialogInterface.OnKeyListener mOnKeyListener;

    /**
     * Params go into the arguments Bundle so they are available again when the fragment is
     * recreated; listeners are not part of it and must be set on the instance.
     */
    public static BKMessageDialog newInstance(DialogParams params) {
        BKMessageDialog commTextDialog = new BKMessageDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_PARAMS, params);
        commTextDialog.setArguments(args);
        return commTextDialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.comm_text_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before super creates the dialog, so params is set by the time onViewCreated
            // applies it.
            params = (DialogParams) getArguments().getSerializable(ARGS_PARAMS);
        }
        if (params == null) {
            params = DialogParams.createDefault();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView = view.findViewById(R.id.title);
        mMessageView = view.findViewById(R.id.message);
        mButtonConfirm = view.findViewById(R.id.confirm);
        mButtonCancel = view.findViewById(R.id.cancel);
        mIgnoreCheckBox = view.findViewById(R.id.ignore_checkbox);

        // With an empty or null title the title view is hidden and the message is padded 16 dp at
        // the sides and 24 dp above and below.
        if (TextUtils.isEmpty(params.mTitle)) {
            mTitleView.setVisibility(View.GONE);
            mMessageView.setPadding(BKConvertUtils.dp2px(16), BKConvertUtils.dp2px(24), BKConvertUtils.dp2px(16), BKConvertUtils.dp2px(24));
        } else {
            mTitleView.setText(params.mTitle);
        }
        mMessageView.setText(params.mMessage);
        mButtonConfirm.setText(params.mConfirmText);
        mButtonCancel.setText(params.mCancelText);

        setTitle(params.mTitle);
        setMessage(params.mMessage);
        setCancelButtonText(params.mCancelText);

        // Lets a message longer than the view scroll inside it.
        mMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // -1 marks an unset color, so these overrides apply only when the builder set one; opaque
        // white (0xFFFFFFFF, which is -1 as an int) counts as unset.
        if (params.mCancelTextColor != -1) {
            setCancelButtonTextColor(params.mCancelTextColor);
        }
        if (params.mConfirmTextColor != -1) {
            setConfirmButtonTextColor(params.mConfirmTextColor);
        }
        if (params.mConfirmButtonColor != -1) {
            setConfirmButtonColor(params.mConfirmButtonColor);
        }

        // Listeners set before the view existed were only stored; they are bound to the buttons
        // here, and a button with no listener falls back to BKFragmentDialog.DismissListener.
        if (mCancelButtonListener == null) {
            setCancelButtonListener(new BKFragmentDialog.DismissListener());
        } else {
            setCancelButtonListener(mCancelButtonListener);
        }

        setConfirmButtonText(params.mConfirmText);
        if (mConfirmButtonListener == null) {
            setConfirmButtonListener(new BKFragmentDialog.DismissListener());
        } else {
            setConfirmButtonListener(mConfirmButtonListener);
        }

        setShowIgnoreCheckbox(params.isShowIgnoreCheckbox);
        // Runs after setConfirmButtonColor, so STYLE_1 replaces any confirm button color from the
        // params with comm_background_color.
        setStyle(params.mStyle);

        // Caches the checked state so getWhich can report it when a button is clicked.
        mIgnoreCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isIgnoreCheckBoxChecked = isChecked;
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        // Applies a key listener that was stored before the dialog existed, such as one passed in
        // by the Builder.
        if (mOnKeyListener != null) {
            setOnKeyListener(mOnKeyListener);
        }

        setCancelable(params.isCancelable);

        // Both flags are true in createDefault, so the dialog closes on back and on outside
        // touches unless the builder turns them off.
        getDialog().setCanceledOnTouchOutside(params.isCanceledOnTouchOutside);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, then the listener stored by setOnDismissListener receives the current
        // dialog.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(getDialog());
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(CharSequence title) {
        // Before the view is created these setters do nothing, so values meant for a dialog not
        // yet shown belong in DialogParams.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * 设置样式
     */
    public void setStyle(int style) {
        // Goes through setConfirmButtonColor, so it also does nothing before the view exists and
        // resets the ripple color along with the tint.
        if (style == STYLE_1) {
            setConfirmButtonColor(ContextCompat.getColor(mActivity, R.color.comm_background_color));
        }
    }

    /**
     * 设置消息内容
     */
    public void setMessage(CharSequence message) {
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    /**
     * 设置确认按钮的文字
     *
     * @param confirmText 文字
     */
    public void setConfirmButtonText(CharSequence confirmText) {
        if (mButtonConfirm != null) {
            mButtonConfirm.setText(confirmText);
        }
    }

    public void setCancelButtonText(CharSequence cancelText) {
        if (mButtonCancel != null) {
            mButtonCancel.setText(cancelText);
        }
    }

    /**
     * 设置确认按钮的文字颜色
     *
     * @param confirmTextColor 颜色值
     */
    public void setConfirmButtonTextColor(@ColorInt int confirmTextColor) {
        if (mButtonConfirm != null) {
            mButtonConfirm.setTextColor(confirmTextColor);
        }
    }

    public void setConfirmButtonColor(@ColorInt int confirmButtonColor) {
        if (mButtonConfirm != null) {
            // The ripple color is derived from the new background through
            // BKColorUtils.getRippleColor, so it changes together with the tint.
            mButtonConfirm.setBackgroundTintList(ColorStateList.valueOf(confirmButtonColor));
            mButtonConfirm.setRippleColor(ColorStateList.valueOf(BKColorUtils.getRippleColor(confirmButtonColor)));
        }
    }

    /**
     * 设置取消按钮的文字颜色
     *
     * @param cancelTextColor 颜色值
     */
    public void setCancelButtonTextColor(@ColorInt int cancelTextColor) {
        if (mButtonCancel != null) {
            mButtonCancel.setTextColor(cancelTextColor);
        }
    }

    /**
     * 设置是否显示不再提示复选框
     */
    public void setShowIgnoreCheckbox(boolean isShowIgnoreCheckBox) {
        // Before the view exists the call is ignored entirely, including the flag, so getWhich
        // returns 0 until onViewCreated applies params.isShowIgnoreCheckbox.
        if (mIgnoreCheckBox != null) {
            this.isShowIgnoreCheckBox = isShowIgnoreCheckBox;
            mIgnoreCheckBox.setVisibility(isShowIgnoreCheckBox ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Example: checkbox shown and checked gives 1; shown and unchecked, or hidden even if it was
     * checked earlier, gives 0.
     */
    public int getWhich() {
        if (isShowIgnoreCheckBox) {
            return isIgnoreCheckBoxChecked ? 1 : 0;
        }
        return 0;
    }

    public void setConfirmButtonListener(DialogInterface.OnClickListener confirmButtonListener) {
        // The field is always updated, but the click handler is set only when the button exists
        // and the listener is not null; passing null leaves any handler already on the button in
        // place.
        mConfirmButtonListener = confirmButtonListener;
        if (mButtonConfirm != null && confirmButtonListener != null) {
            // The click calls the listener with getWhich() as which; dismissing is left to the
            // listener.
            mButtonConfirm.setOnClickListener(v -> {
                confirmButtonListener.onClick(getDialog(), getWhich());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public void setCancelButtonListener(DialogInterface.OnClickListener cancelButtonListener) {
        mCancelButtonListener = cancelButtonListener;
        // The cancel button follows the same rules as setConfirmButtonListener.
        if (mButtonCancel != null && cancelButtonListener != null) {
            mButtonCancel.setOnClickListener(v -> {
                cancelButtonListener.onClick(getDialog(), getWhich());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // This is stored for onDismiss. When the dialog already exists, this fragment is set
        // back as its dismiss listener, so onDismiss still removes the fragment and calls the
        // stored one. A null listener clears the stored one.
        mDismissListener = dismissListener;
        if (getDialog() != null && dismissListener != null) {
            getDialog().setOnDismissListener(this);
        }
    }

    public void setOnKeyListener(@Nullable DialogInterface.OnKeyListener onKeyListener) {
        // Stored so onViewCreated can apply it when it is set before the dialog exists; a null
        // listener clears the field but not a listener already on the dialog.
        mOnKeyListener = onKeyListener;
        if (getDialog() != null && onKeyListener != null) {
            getDialog().setOnKeyListener(onKeyListener);
        }
    }

    /**
     * Collects options into a DialogParams that starts from createDefault(), so unset fields keep
     * the default title and button texts, -1 colors and both cancel flags true.
     */
    public static class Builder {

        private final DialogParams params = DialogParams.createDefault();
        public DialogInterface.OnClickListener mConfirmButtonListener;
        public DialogInterface.OnClickListener mCancelButtonListener;
        public DialogInterface.OnDismissListener mDismissListener;
        private DialogInterface.OnKeyListener mOnKeyListener;

        public Builder setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            // String resources are resolved when the builder method runs, not when the dialog is
            // shown.
            params.mTitle = BKResUtils.INSTANCE.getString(resId);
            return this;
        }

        public Builder setStyle(int style) {
            params.mStyle = style;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.mMessage = message;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            params.mMessage = BKResUtils.INSTANCE.getString(resId);
            return this;
        }

        public Builder setConfirmButton(CharSequence confirmText, DialogInterface.OnClickListener confirmButtonListener) {
            params.mConfirmText = confirmText;
            // Listeners are kept on the Builder, outside the serializable params, and handed to
            // the dialog in create().
            mConfirmButtonListener = confirmButtonListener;
            return this;
        }

        public Builder setConfirmButton(@StringRes int resId, DialogInterface.OnClickListener confirmButtonListener) {
            params.mConfirmText = BKResUtils.INSTANCE.getString(resId);
            mConfirmButtonListener = confirmButtonListener;
            return this;
        }

        public Builder setCancelButton(CharSequence cancelText, DialogInterface.OnClickListener cancelButtonListener) {
            params.mCancelText = cancelText;
            mCancelButtonListener = cancelButtonListener;
            return this;
        }

        public Builder setCancelButton(@StringRes int resId, DialogInterface.OnClickListener cancelButtonListener) {
            params.mCancelText = BKResUtils.INSTANCE.getString(resId);
            mCancelButtonListener = cancelButtonListener;
            return this;
        }

        public Builder setCancelTextColor(@ColorInt int cancelTextColor) {
            params.mCancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmTextColor(@ColorInt int confirmTextColor) {
            params.mConfirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setConfirmButtonColor(@ColorInt int confirmButtonColor) {
            params.mConfirmButtonColor = confirmButtonColor;
            return this;
        }

        /**
         * 监听对话框消失，默认无监听
         *
         * @param dismissListener 监听事件
         * @return 弹框创建器
         */
        public Builder setOnDismissListener(@Nullable DialogInterface.OnDismissListener dismissListener) {
            mDismissListener = dismissListener;
            return this;
        }

        /**
         * 设置按键监听，默认无监听
         *
         * @param keyListener 按键监听
         * @return 弹框创建器
         */
        public Builder setOnKeyListener(@Nullable DialogInterface.OnKeyListener keyListener) {
            mOnKeyListener = keyListener;
            return this;
        }

        /**
         * 设置是否可以响应返回事件
         *
         * @param cancelable true可响应
         * @return 弹框创建器
         */
        public Builder setCancelable(boolean cancelable) {
            params.isCancelable = cancelable;
            return this;
        }


        /**
         * 设置是否显示不再提示复选框按钮
         */
        public Builder setShowIgnoreCheckbox(boolean isShowIgnoreCheckbox) {
            params.isShowIgnoreCheckbox = isShowIgnoreCheckbox;
            return this;
        }

        /**
         * 设置外部点击事件
         *
         * @param canceledOnTouchOutside 是否可消失
         * @return 弹框创建器
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.isCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BKMessageDialog create() {
            BKMessageDialog dialog = BKMessageDialog.newInstance(params);
            // Overrides the base 0.65 width ratio; on a 1080 px wide screen the window becomes 810
            // px.
            dialog.setWidthRatio(0.75f);
            // The view does not exist yet, so these setters only store the listeners;
            // onViewCreated binds them, and a null confirm or cancel listener becomes a
            // DismissListener there.
            dialog.setCancelButtonListener(mCancelButtonListener);
            dialog.setConfirmButtonListener(mConfirmButtonListener);
            dialog.setOnDismissListener(mDismissListener);
            dialog.setOnKeyListener(mOnKeyListener);
            return dialog;
        }
    }
}
