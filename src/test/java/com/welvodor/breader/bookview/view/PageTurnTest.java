package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Turning pages: swipes both ways (counted for the reading statistics), a tap back over the
 * chapter's start into the previous chapter's last page, and the volume keys, which turn pages
 * only for a reader allowed to.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTurnTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void swipesTapsAndVolumeKeysTurnPagesAcrossChapters() {
        ReaderTesting.start();
        RouterHelper.startBookViewActivity("1001", 2, 0, "shelf", "shelf");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        int width = reader.findViewById(R.id.fy_bookview).getWidth();

        ScreenInfo first = ReaderTesting.current(reader);
        assertEquals(2, first.getChapter().getChapterNum());
        ReaderTesting.swipe(reader, width - 40, 40);
        ScreenInfo second = ReaderTesting.awaitOtherPage(reader, first);
        assertEquals(first.getEndOffset(), second.getStartOffset());
        ReaderTesting.swipe(reader, 40, width - 40);
        ScreenInfo back = ReaderTesting.awaitOtherPage(reader, second);
        assertEquals(0, back.getStartOffset());
        // each forward turn is counted for the day's reading statistics
        assertEquals(1, BKPreference.getPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", 0));

        // back over the chapter's start: the last page of chapter 1
        ReaderTesting.tap(reader, 20);
        ScreenInfo previous = ReaderTesting.awaitOtherPage(reader, back);
        assertEquals(1, previous.getChapter().getChapterNum());
        assertTrue(previous.isChapterEnd());

        // volume keys turn no page for a reader without VIP or the volume-flip reward
        assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        TestServer.await(() -> true);
        assertTrue(ReaderTesting.samePlace(previous, ReaderTesting.current(reader)));

        UserInfo vip = new UserInfo();
        vip.vipInfo = new UserInfo.VipInfo();
        vip.vipInfo.isVip = 1;
        BKUserManager.getInstance().saveUser(vip);
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        ScreenInfo next = ReaderTesting.awaitOtherPage(reader, previous);
        assertEquals(2, next.getChapter().getChapterNum());
        assertEquals(0, next.getStartOffset());
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, ReaderTesting.awaitOtherPage(reader, next).getChapter().getChapterNum());
    }
}
