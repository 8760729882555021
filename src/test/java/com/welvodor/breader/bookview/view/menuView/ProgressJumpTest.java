package com.welvodor.breader.bookview.view.menuView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu's progress slider: letting go at a percent of the book opens the chapter there
 * (jumpChapterInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressJumpTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void sliderJumpsToTheChapterAtThePercent() {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        ScreenInfo first = ReaderTesting.current(reader);
        ReaderTesting.openMenu(reader);

        SeekBar slider = reader.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        slider.setProgress(6000);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        ScreenInfo there = ReaderTesting.awaitOtherPage(reader, first);
        assertEquals(3, there.getChapter().getChapterNum());
        assertEquals(0, there.getStartOffset());
    }
}
