package com.tornevan.lib.ui.theme.dialog.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.button.BKButtonDrawable;
import com.tornevan.lib.ui.theme.dialog.base.BKMinWidthDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageAndProgressDialogTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        ProcessStart.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void theConfirmButtonTellsWhetherDontRemindWasTicked() {
        int[] which = {-1};
        BKMessageDialog dialog = new BKMessageDialog.Builder()
                .setTitle("提示")
                .setMessage("确定删除吗？")
                .setShowIgnoreCheckbox(true)
                .setConfirmButton("删除", (d, w) -> which[0] = w)
                .create();
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("确定删除吗？", ((TextView) root.findViewById(R.id.message)).getText().toString());

        root.findViewById(R.id.ignore_checkbox).performClick();
        root.findViewById(R.id.confirm).performClick();
        assertEquals(1, which[0]);

        root.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("cancel without a listener dismisses", dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void aDismissListenerSetAfterShowingKeepsTheDialogsOwnDismiss() {
        int[] dismissed = {0};
        BKMessageDialog dialog = new BKMessageDialog.Builder().setMessage("确定删除吗？").create();
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.setOnDismissListener(d -> dismissed[0]++);

        dialog.getDialog().getWindow().getDecorView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BKMessageDialog"));
    }

    public static class OptionDialog extends BKMessageDialog {
        View button(int style) {
            return createButton(new ButtonParams(style, "选项", null));
        }
    }

    @Test
    public void anOptionButtonTakesTheStyleItWasAddedWith() {
        OptionDialog dialog = new OptionDialog();
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        BKButtonDrawable second = (BKButtonDrawable) dialog.button(BKMinWidthDialog.BUTTON_STYLE_2).getBackground();
        assertEquals(ContextCompat.getColor(activity, R.color.comm_button_style2_default),
                second.getColorStateList().getDefaultColor());
    }

    @Test
    public void aProgressDialogStaysForItsMinimumTime() {
        BKProgressBarDialog dialog = new BKProgressBarDialog(activity, "加载中");
        // the minimum time is counted in wall time: long enough that a loaded machine can't use it up
        dialog.show(60_000);
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.dismiss();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(dialog.isShowing());
    }
}
