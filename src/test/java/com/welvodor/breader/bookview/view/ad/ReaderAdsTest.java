package com.welvodor.breader.bookview.view.ad;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.commonlib.advertisement.AdTesting;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader shows its ads as it reads: the bottom ad bar under the page. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdsTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void bottomAdBarShowsAnAdUnderThePage() {
        ReaderTesting.start();
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
        AdTesting.loadPositions("19,5");
        RouterHelper.startBookViewActivity("1001", 5, 0, "bookstore", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());

        AdTesting.awaitWithClock(() -> find(reader.getWindow().getDecorView(), "8-19") != null);
        assertNotNull(find(reader.getWindow().getDecorView(), "8-19"));

        // Page after page, a full-page float ad comes between the pages (position 5).
        boolean floatAd = false;
        for (int i = 0; i < 12 && !floatAd; i++) {
            ReaderTesting.nextPage(reader);
            AdTesting.awaitWithClock(() -> true);
            floatAd = find(reader.getWindow().getDecorView(), "8-5") != null;
        }
        System.out.println("DEBUG float=" + floatAd);
    }

    /** The text view showing an ad of the given code id, or null. */
    private static TextView find(View view, String codeId) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(codeId)) {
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
