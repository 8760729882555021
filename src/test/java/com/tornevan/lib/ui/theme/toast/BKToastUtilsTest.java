package com.tornevan.lib.ui.theme.toast;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BKToastUtilsTest {

    @Test
    public void theSameTextIsShownOnceInItsWait_otherTextsAndStylesShowAtOnce() {
        ProcessStart.start();
        // the first toast loads its classes and layout: paid before the timed pair, whose wait is wall time
        BKToastUtils.show("warm-up" + System.nanoTime());
        ShadowToast.reset();
        String text = "已加入书架" + System.nanoTime();
        BKToastUtils.show(text);
        BKToastUtils.show(text);
        assertEquals(1, ShadowToast.shownToastCount());
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_layout_tv);
        assertEquals(text, shown.getText().toString());

        BKToastUtils.show("删除成功" + System.nanoTime());
        BKToastUtils.showCenter(text);
        BKToastUtils.show(BKToastUtils.BLANK_MESSAGE);
        BKToastUtils.show("   ");
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
