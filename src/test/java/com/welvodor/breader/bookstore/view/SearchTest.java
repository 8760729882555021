package com.welvodor.breader.bookstore.view;

import static com.welvodor.breader.bookstore.StoreTesting.frames;
import static com.welvodor.breader.bookstore.StoreTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.ui.view.search.fragment.SearchResultFragment;
import com.welvodor.breader.bookstore.ui.view.search.fragment.SearchTipFragment;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Search: hot words and books, suggestions while typing, results, and a refused keyword (code 101)
 * told to the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static View shownPage(SearchActivity search, String tag) {
        Fragment page = search.getSupportFragmentManager().findFragmentByTag(tag);
        return page != null && page.isVisible() ? page.getView() : null;
    }

    @Test
    public void hotWordsTipsResultsAndARefusedKeyword() {
        TestServer.start();
        RouterHelper.startSearchActivity("bookStore");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = search.getWindow().getDecorView();
        TestServer.await(() -> text(root, "星海") != null && text(root, "北境风雪") != null);

        EditText input = search.findViewById(R.id.et_search_input);
        input.setText("北境");
        TestServer.await(() -> text(shownPage(search, SearchTipFragment.TAG_NAME), "北境风雪") != null);

        search.findViewById(R.id.tv_search_btn).performClick();
        TestServer.await(() -> text(shownPage(search, SearchResultFragment.TAG_NAME), "北境风雪") != null);
        frames();

        input.setText("违禁词");
        search.findViewById(R.id.tv_search_btn).performClick();
        TestServer.await(() -> "搜索内容含有违规信息，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(text(root, "没有找到相关内容，换个词试试吧"));
    }

    @Test
    public void tipsOfAnEarlierKeywordGoWhenTheNewOneMatchesNothing() {
        TestServer.start();
        RouterHelper.startSearchActivity("bookStore");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.et_search_input);
        input.setText("北境");
        TestServer.await(() -> text(shownPage(search, SearchTipFragment.TAG_NAME), "北境风雪") != null);

        input.setText("北境无此书");
        TestServer.await(() -> text(shownPage(search, SearchTipFragment.TAG_NAME), "北境风雪") == null);
    }
}
