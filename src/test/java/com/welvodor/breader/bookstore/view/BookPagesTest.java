package com.welvodor.breader.bookstore.view;

import static com.welvodor.breader.bookstore.StoreTesting.frames;
import static com.welvodor.breader.bookstore.StoreTesting.open;
import static com.welvodor.breader.bookstore.StoreTesting.root;
import static com.welvodor.breader.bookstore.StoreTesting.tap;
import static com.welvodor.breader.bookstore.StoreTesting.text;

import android.app.Activity;

import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The store's book pages reached from its modules: an author's books, the library (classify ranks
 * and theme grid) leading to a book list, the ranking, and an editor's recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPagesTest {

    private static void shows(Activity activity, String... texts) {
        TestServer.await(() -> {
            frames();
            for (String t : texts) {
                if (text(root(activity), t) == null) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void authorPageListsTheAuthorsBooks() {
        TestServer.start();
        RouterHelper.startAuthorActivity(302);
        shows(open(AuthorListActivity.class), "陆远舟", "北境风雪");
    }

    @Test
    public void libraryShowsClassifyRanksAndItsThemeGridLeadsToABookList() {
        TestServer.start();
        RouterHelper.startLibraryActivity("bookStore");
        ClassifyRankActivity library = open(ClassifyRankActivity.class);
        shows(library, "男生", "热门", "玄幻");

        tap(text(root(library), "玄幻"));
        shows(open(BookListActivity.class), "北境风雪");
    }

    @Test
    public void rankingListsItsBooks() {
        TestServer.start();
        RouterHelper.startRankListActivity("bookStore", "12", "hot");
        shows(open(RankingActivity.class), "1. 星海航线", "2. 山间来信");
    }

    @Test
    public void editorPageShowsTheEditorsPicks() {
        TestServer.start();
        RouterHelper.startEditorRecommendActivity("e1", "bookStore");
        shows(open(EditorRecommendActivity.class), "主编老周", "河边的钟表铺", "夜里读最好。");
    }
}
