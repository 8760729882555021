package com.tornevan.lib.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.button.BKButton;
import com.tornevan.lib.ui.theme.button.BKButtonDrawable;
import com.tornevan.lib.ui.theme.textview.BKCheckableTextView;
import com.tornevan.lib.ui.widget.groupview.GroupItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemedViewsTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        ProcessStart.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void aButtonStyleGivesItsColoursForPressedAndDisabled() {
        BKButton button = new BKButton(activity, Robolectric.buildAttributeSet().build());
        button.changeStyleWithType(4, false);
        BKButtonDrawable drawable = (BKButtonDrawable) button.getBackground();
        int disabled = ContextCompat.getColor(activity, R.color.comm_button_white_disable);
        int pressed = ContextCompat.getColor(activity, R.color.comm_button_style1_press);
        assertEquals(disabled, drawable.getColorStateList().getColorForState(new int[]{-android.R.attr.state_enabled}, 0));
        assertEquals(pressed, drawable.getColorStateList().getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        button.changeStyleWithType(2, true);
        assertTrue(((BKButtonDrawable) button.getBackground()).isBorderModel());
    }

    @Test
    public void aButtonMadeInCodeGetsTheButtonBackground() {
        BKButton button = new BKButton(activity);
        assertTrue(button.getBackground() instanceof BKButtonDrawable);
    }

    @Test
    public void aCheckableTextShowsTheLabelOfItsStateAndTellsChanges() {
        BKCheckableTextView view = new BKCheckableTextView(activity);
        List<Boolean> changes = new ArrayList<>();
        view.setCheckedChangeListener((v, checked) -> {
            changes.add(checked);
            return null;
        });
        view.setText("已关注", "关注", false);
        assertEquals("关注", view.getText().toString());
        view.toggle();
        assertTrue(view.isChecked());
        assertEquals("已关注", view.getText().toString());
        view.setEnableChecked(false);
        view.toggle();
        assertTrue(view.isChecked());
        assertEquals(List.of(true), changes);
    }

    @Test
    public void aSettingsRowShowsTheAccessoryOfItsType() {
        GroupItemView row = new GroupItemView(activity);
        row.setText("夜间模式");
        row.setAccessoryType(GroupItemView.ACCESSORY_TYPE_SWITCH);
        assertNotNull(row.getSwitch());
        assertEquals(View.VISIBLE, row.getAccessoryContainerView().getVisibility());
        row.setAccessoryType(GroupItemView.ACCESSORY_TYPE_EDIT);
        assertNotNull(row.getEditTextView());
        row.setAccessoryType(GroupItemView.ACCESSORY_TYPE_NONE);
        assertEquals(View.GONE, row.getAccessoryContainerView().getVisibility());
        assertEquals("夜间模式", row.getText().toString());
        assertFalse(row.getSwitch().isChecked());
    }
}
