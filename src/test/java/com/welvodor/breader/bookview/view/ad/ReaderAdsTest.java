package com.welvodor.breader.bookview.view.ad;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvodor.breader.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.commonlib.advertisement.AdTesting;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader shows its ads as it reads: the bottom ad bar and the chapter-head float ad. */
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
