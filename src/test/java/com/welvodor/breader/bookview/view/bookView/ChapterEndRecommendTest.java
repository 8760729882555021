package com.welvodor.breader.bookview.view.bookView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.commonlib.config.AppStaticConfigManager;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chapter-end recommendations: with the three-book card switched on for the book's last chapters
 * (the server's static config), reading to a chapter's end fetches other books and turning past it
 * shows them over the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterEndRecommendTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void booksAreRecommendedPastTheChapterEnd() {
        ReaderTesting.start();
        // the app's start polls the static config, whose common module turns the card on
        AppStaticConfigManager.getInstance().refreshConfig();
        TestServer.await(() -> CommonStaticConfigManager.getInstance().getBookViewBackRecommendThreeBackSwitch());
        // a large font: the chapter takes several pages (the books are fetched on its second page)
        ToolsPreferences.setPreferences("KeyFontSizeIndex", 18);
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        ReaderTesting.show(ReaderTesting.startedIntent());
        TestServer.await(() -> new BookDirectoryTable().find("1001", 2) != null);
        ReaderTesting.close();
        RouterHelper.startBookViewActivity("1001", 1, 0, "store", "store");
        BKBookViewActivity reader = ReaderTesting.show(ReaderTesting.startedIntent());
        ScreenInfo page = ReaderTesting.current(reader);
        for (int i = 0; i < 20 && page.getChapter().getChapterNum() == 1; i++) {
            page = ReaderTesting.nextPage(reader);
        }
        TestServer.await(() -> reader.findViewById(R.id.chapter_end_root) != null
                && reader.findViewById(R.id.chapter_end_root).isShown());
        assertEquals("本书即将读完，提前囤书防止书荒",
                ((TextView) reader.findViewById(R.id.chapter_end_title)).getText().toString());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.chapter_end_lay).getVisibility());
        String top = ((TextView) reader.findViewById(R.id.tv_title_top)).getText().toString();
        assertTrue(top.equals("灯塔守夜人") || top.equals("河边的钟表铺"));
    }
}
