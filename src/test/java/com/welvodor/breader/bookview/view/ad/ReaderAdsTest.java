package com.welvodor.breader.bookview.view.ad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvodor.breader.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.advertisement.AdTesting;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The reader shows its ads as it reads: the bottom ad bar, the chapter-head float ad and float ad pages. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdsTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void bottomAdBarShowsUnderThePage() {
        BKBookViewActivity reader = open(1);
        // The bottom ad bar (position 19: from chapter 1 on, as the server configures it).
        AdTesting.awaitWithClock(() -> find(reader.getWindow().getDecorView(), "8-19") != null);
    }

    @Test
    public void chapterHeadAdShowsWhenABookOpensPastItsStartAndCloses() {
        BKBookViewActivity reader = open(3);
        AdTesting.awaitWithClock(() -> find(reader.getWindow().getDecorView(), "8-50") != null);
        View close = shownView(reader.getWindow().getDecorView(), R.id.float_gdt_ad_close);
        assertNotNull(close);
        close.performClick();
        AdTesting.awaitWithClock(() -> find(reader.getWindow().getDecorView(), "8-50") == null);
    }

    @Test
    public void floatAdPageComesBetweenPagesAndSwipedBackTurnsBack() {
        BKBookViewActivity reader = open(1);
        View decor = reader.getWindow().getDecorView();
        for (int turns = 0; find(decor, "8-5") == null; turns++) {
            assertTrue("no float ad page after " + turns + " pages", turns < 20);
            ReaderTesting.nextPage(reader);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The ad came in with a turn forward: swiped back, it leaves and the reader turns back.
        ScreenInfo under = ReaderTesting.current(reader);
        View adPage = shownView(decor, R.id.rv_content);
        long now = SystemClock.uptimeMillis();
        float y = adPage.getHeight() / 2f;
        adPage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, y, 0));
        adPage.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, adPage.getWidth() / 2f, y, 0));
        adPage.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, adPage.getWidth() - 40, y, 0));
        AdTesting.awaitWithClock(() -> find(decor, "8-5") == null);
        assertTrue(ReaderTesting.isAfter(under, ReaderTesting.awaitOtherPage(reader, under)));
    }

    /** Opens book 1001 at the chapter as the store's route does, with the reader's ad positions loaded. */
    private static BKBookViewActivity open(int chapter) {
        ReaderTesting.start();
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
        AdTesting.loadPositions("19,5,50");
        RouterHelper.startBookViewActivity("1001", chapter, 0, "bookstore", "store");
        return ReaderTesting.show(ReaderTesting.startedIntent());
    }

    /** The shown view of the given id, or null. */
    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view showing an ad of the given code id, or null. */
    private static TextView find(View view, String codeId) {
        if (view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().matches("(?s).*(^|\\D)" + codeId + "(\\D|$).*")) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), codeId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
