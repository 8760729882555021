package com.tornevan.lib.ui.theme.toolbar;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BKToolbarViewTest {

    public static class ListActivity extends BaseActivity {
        int scrolledToTop;

        @Override
        public void scrollToTop() {
            scrolledToTop++;
        }
    }

    @Test
    public void xmlTitleAndMenuShow_aDoubleTapScrollsTheScreenToTop_andMenuClicksAreDebounced() {
        ProcessStart.start();
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.toolbar_title_name, "我的书架")
                .addAttribute(R.attr.toolbar_menu_name, "编辑")
                .addAttribute(R.attr.toolbar_has_divider, "true")
                .build();
        BKToolbarView toolbar = new BKToolbarView(activity, attrs);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        TextView menu = toolbar.findViewById(R.id.toolbar_menu);
        assertEquals("我的书架", title.getText().toString());
        assertEquals(View.VISIBLE, menu.getVisibility());

        toolbar.performClick();
        toolbar.performClick();
        assertEquals(1, activity.scrolledToTop);

        int[] menuClicks = {0};
        int[] backClicks = {0};
        toolbar.setOnMenuClickListener(v -> menuClicks[0]++);
        toolbar.setOnBackClickListener(v -> backClicks[0]++);
        menu.performClick();
        menu.performClick();
        assertEquals(1, menuClicks[0]);
        toolbar.findViewById(R.id.toolbar_icon_back).performClick();
        assertEquals(1, backClicks[0]);
        toolbar.setMenuText("");
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }
}
