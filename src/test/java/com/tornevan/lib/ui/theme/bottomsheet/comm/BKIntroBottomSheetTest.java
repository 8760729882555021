package com.tornevan.lib.ui.theme.bottomsheet.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.bottomsheet.base.BKBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BKIntroBottomSheetTest {

    @Test
    public void theIntroSheetShowsItsTextInABottomSheetAndClosesOnCancel() {
        ProcessStart.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BKIntroBottomSheet sheet = new BKIntroBottomSheet();
        sheet.setContextString("本书讲述了一个少年的成长。");
        sheet.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog() instanceof BKBottomSheetDialog);
        TextView content = sheet.getDialog().findViewById(R.id.content_text);
        assertEquals("本书讲述了一个少年的成长。", content.getText().toString());

        sheet.getDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BKIntroBottomSheet"));
    }
}
