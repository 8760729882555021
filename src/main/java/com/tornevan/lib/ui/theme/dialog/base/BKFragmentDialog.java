/*
 * Base dialog fragment whose subclasses supply their content through getRootView(), or the
 * deprecated getLayoutRes(). onCreateView wraps that content in the day/night root. onCreateDialog
 * builds the underlying BKDialog with its own wrapping turned off, so the content is wrapped only
 * once. Dismiss events go to dismissListener, and destroyListener fires when the view is
 * destroyed. showDelayed schedules show(Context) through RxJava, and the subscription is cleared
 * in onDestroyView. Lifecycle callbacks also report to the analytics tracker, and an optional
 * spring animation scales the root in once the view exists.
 */
package com.tornevan.lib.ui.theme.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.utils.BKActivityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class BKFragmentDialog extends AppCompatDialogFragment {

    private static final String TAG = "TDDialog";

    /**
     * The pending showDelayed subscription, disposed in onDestroyView.
     */
    private Disposable delayedDisposable;
    protected DialogInterface.OnDismissListener destroyListener;
    protected AppCompatActivity mActivity;

    protected DialogInterface.OnDismissListener dismissListener;

    protected boolean isSupportDayNight = true;

    /**
     * 是否要自动适配虚拟按键高度
     */
    protected boolean autoFitNavigationBar = false;

    protected boolean isEditMode = false;

    /**
     * The root view from onViewCreated. animIn needs it, so animIn must not run before
     * onViewCreated.
     */
    private View dialog_root_layout;
    private boolean enableAnim = false;

    @Deprecated
    public int getLayoutRes() {
        return View.NO_ID;
    }

    /**
     * 子类重写以提供根布局
     *
     * @return view
     */
    public View getRootView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, otherwise this cast throws.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public int getStyle() {
        return R.style.BKWidget_BKBaseDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle must run before the dialog is created, so getTheme() in createDialog returns
        // this style.
        setStyle(STYLE_NORMAL, getStyle());
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses can override this to return a customised BKDialog. The setup in onCreateDialog is
     * still applied to it.
     */
    public BKDialog createDialog() {
        return new BKDialog(getContext(), getTheme());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BKDialog BKDialog = createDialog();
        try {
            Window window = BKDialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.8f);
            }
            BKDialog.setEnableDayNightWarpView(false);
            // Copied only once, at creation time, so setAutoFitNavigationBar must be called before
            // the dialog is created.
            BKDialog.autoFitNavigationBar = this.autoFitNavigationBar;
            BKDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // In edit mode the window resizes for the keyboard and asks for it to be shown.
            if (isEditMode && BKDialog.getWindow() != null) {
                BKDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BKDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        return BKDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fails fast when a subclass provides neither a root view nor a layout id.
        if (getRootView() == null && getLayoutRes() == View.NO_ID) {
            throw new IllegalStateException("请通过重写 getRootView() 方法来添加根布局");
        }
        // getRootView() is called again here, and the second result is the one used.
        View view = getRootView() != null ? getRootView() : inflater.inflate(getLayoutRes(), container, false);
        return isSupportDayNight ? createDayNightView(view) : view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dialog_root_layout = view;
        // The scale-in only runs if setEnableAnim(true) was called before the view was created.
        if (enableAnim) {
            animIn();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(Context context) {
        // Nothing happens for a dead activity. The fragment tag is the subclass's simple class
        // name.
        if (BKActivityUtils.INSTANCE.isActivityAlive(context)) {
            if (context instanceof FragmentActivity) {
                show(((FragmentActivity) context).getSupportFragmentManager(), getClass().getSimpleName());
            } else {
                Log.e(TAG, "please use FragmentActivity context");
            }
        }
    }

    public void showDelayed(Context context, long delayMs) {
        // Emits one item after delayMs on the main thread and then calls show(context). If the
        // view is destroyed first, the subscription is disposed.
        delayedDisposable = Observable.just("1").delay(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> show(context));
    }

    public void setSupportDayNight(boolean supportDayNight) {
        isSupportDayNight = supportDayNight;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnDestroyListener(DialogInterface.OnDismissListener listener) {
        this.destroyListener = listener;
    }

    protected View createDayNightView(@NonNull View view) {
        // Unlike BKDialog, this always wraps. If inflating or casting fails, the unwrapped view is
        // returned.
        try {
            View dayNightView = View.inflate(getContext(), R.layout.dialog_root_view, null);
            ((ViewGroup) dayNightView).addView(view, 0);
            return dayNightView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void dismiss() {
        // 对话框尚未创建时，直接通知 dismiss 监听
        if (getDialog() == null && dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Receives the fragment's dialog, which may differ from the dialog argument.
            dismissListener.onDismiss(getDialog());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (delayedDisposable != null) {
            // Cancels a delayed show that has not fired yet.
            delayedDisposable.dispose();
        }
        if (destroyListener != null) {
            // destroyListener always receives null, because no dialog is passed here.
            destroyListener.onDismiss(null);
        }
    }

    public void setAutoFitNavigationBar(boolean autoFitNavigationBar) {
        this.autoFitNavigationBar = autoFitNavigationBar;
    }

    protected void setEditMode(boolean b) {
        isEditMode = b;
    }

    /**
     * 设置是否开启动画效果
     *
     * @param enableAnim 设置 true，开启 DialogAnim
     */
    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    /**
     * IOS 回弹动画效果
     */
    public void animIn() {
        // Converts 0.5 dp to pixels. At a density of 3 this gives a start velocity of 1.5.
        float velocity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());

        // Both axes start at half scale and spring to full size with medium bounce and low
        // stiffness, which overshoots before settling at 1.
        final SpringAnimation animX = new SpringAnimation(dialog_root_layout, SpringAnimation.SCALE_X);
        final SpringForce forceX = new SpringForce();
        forceX.setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
        forceX.setStiffness(SpringForce.STIFFNESS_LOW);
        forceX.setFinalPosition(1f);
        animX.setSpring(forceX);
        animX.setStartValue(0.5f);
        animX.setStartVelocity(velocity);

        final SpringAnimation animY = new SpringAnimation(dialog_root_layout, SpringAnimation.SCALE_Y);
        final SpringForce forceY = new SpringForce();
        forceY.setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
        forceY.setStiffness(SpringForce.STIFFNESS_LOW);
        forceY.setFinalPosition(1f);
        animY.setSpring(forceY);
        animY.setStartValue(0.5f);
        animY.setStartVelocity(velocity);

        animX.start();
        animY.start();
    }

    /**
     * 去追踪信息
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 去追踪信息
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * 去追踪信息
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 关闭对话框并追踪点击事件
     */
    public static class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed before the click is reported to analytics.
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    }

}
