package com.welvodor.breader.bookstore.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.welvodor.breader.bookstore.databinding.TitleSwitchButtonLayoutBinding;

/**
 * Two titles side by side, one selected (title_switch_button_layout); a tap selects the other and
 * tells the listener.
 */
public class TitleSwitchButton extends FrameLayout {

    public interface OnSwitchListener {
        void onSwitch(int index);
    }

    private final TitleSwitchButtonLayoutBinding binding;
    private OnSwitchListener listener;
    private int selected = -1;

    public TitleSwitchButton(Context context) {
        this(context, null);
    }

    public TitleSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TitleSwitchButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvLeft.setOnClickListener(v -> select(0, true));
        binding.tvRight.setOnClickListener(v -> select(1, true));
        select(0, false);
    }

    public void setTitles(String left, String right) {
        binding.tvLeft.setText(left);
        binding.tvRight.setText(right);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    /** Selects title index (0 left, 1 right); notify tells the listener. */
    public void select(int index, boolean notify) {
        if (index == selected) {
            return;
        }
        selected = index;
        binding.tvLeft.setSelected(index == 0);
        binding.tvRight.setSelected(index == 1);
        post(() -> binding.viewSelectedBg.setTranslationX(index == 0 ? 0 : binding.tvRight.getLeft()));
        if (notify && listener != null) {
            listener.onSwitch(index);
        }
    }
}
