package com.tornevan.lib.ui.theme.bottomsheet.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.databinding.DialogLayoutBottomSheetBinding;
import com.tornevan.lib.ui.theme.dialog.base.BKDialog;

/**
 * Bottom sheet dialog: the content view is put into a sheet (dialog_layout_bottom_sheet) that slides
 * from the bottom with a BottomSheetBehavior. A tap outside the sheet cancels when the dialog is
 * cancelable; dragging it down hides and dismisses it. setPeekHeight/setMaxHeight/addBottomPinView take
 * effect when called before the sheet shows (onCreate/onStart).
 */
public class BKBottomSheetDialog extends BKDialog {

    private DialogLayoutBottomSheetBinding sheetBinding;

    @Nullable
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    /**
     * -1: the behavior's automatic peek height.
     */
    private int peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO;

    /**
     * 0: no limit.
     */
    private int maxHeight = 0;

    private boolean cancelable = true;

    public BKBottomSheetDialog(Context context) {
        this(context, R.style.BKWidget_BKBaseDialog);
    }

    public BKBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(peekHeight);
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        applyMaxHeight();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(view));
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setHideable(flag);
        }
    }

    private View wrapInBottomSheet(@NonNull View view) {
        ensureSheet();
        sheetBinding.designBottomSheet.removeAllViews();
        sheetBinding.designBottomSheet.addView(view);
        sheetBinding.touchOutside.setOnClickListener(v -> {
            if (cancelable && isShowing()) {
                cancel();
            }
        });
        return sheetBinding.getRoot();
    }

    private void ensureSheet() {
        if (sheetBinding != null) return;
        sheetBinding = DialogLayoutBottomSheetBinding.inflate(getLayoutInflater());
        bottomSheetBehavior = BottomSheetBehavior.from(sheetBinding.designBottomSheet);
        bottomSheetBehavior.setHideable(cancelable);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Nullable
    public BottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        applyMaxHeight();
    }

    private void applyMaxHeight() {
        if (sheetBinding == null || maxHeight <= 0) return;
        ViewGroup.LayoutParams lp = sheetBinding.designBottomSheet.getLayoutParams();
        View content = sheetBinding.designBottomSheet.getChildCount() > 0
                ? sheetBinding.designBottomSheet.getChildAt(0) : null;
        if (content != null) {
            int width = sheetBinding.getRoot().getWidth();
            if (width <= 0) {
                width = getContext().getResources().getDisplayMetrics().widthPixels;
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
            content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            lp.height = content.getMeasuredHeight() > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            sheetBinding.designBottomSheet.setLayoutParams(lp);
        }
    }

    /**
     * A view pinned over the bottom of the sheet (e.g. a cancel row that stays while the list scrolls).
     */
    public void addBottomPinView(View view) {
        ensureSheet();
        sheetBinding.bottomPinView.removeAllViews();
        sheetBinding.bottomPinView.addView(view);
        sheetBinding.bottomPinView.setVisibility(View.VISIBLE);
    }
}
