package com.tornevan.lib.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.widget.navigationbar.BottomNavigationGroup;
import com.tornevan.lib.ui.widget.navigationbar.NavigationTab;
import com.tornevan.lib.ui.widget.span.LinkUrlClickSpan;
import com.tornevan.lib.ui.widget.statusview.BKStatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        ProcessStart.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void theStatusViewShowsEachStateAndOffersRetryWithoutNetwork() {
        BKStatusView status = new BKStatusView(activity);
        int[] retries = {0};
        status.setRetryClickListener(() -> {
            retries[0]++;
            return null;
        });
        TextView title = status.findViewById(R.id.title);
        View retry = status.findViewById(R.id.retry_button);

        status.empty();
        assertEquals("暂无数据", title.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());

        status.noNet();
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(1, retries[0]);

        status.loading();
        assertTrue(status.isLoading());
        assertEquals(View.GONE, title.getVisibility());
        status.hide();
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void aNavigationGroupKeepsOneTabChecked() {
        BottomNavigationGroup group = new BottomNavigationGroup(activity);
        List<Integer> checked = new ArrayList<>();
        group.setCheckedChangeListener((view, isChecked) -> checked.add(view.getId()));
        NavigationTab shelf = tab("书架", 1);
        NavigationTab store = tab("书城", 2);
        group.addView(shelf);
        group.addView(store);

        shelf.performClick();
        store.performClick();
        assertTrue(store.isChecked());
        assertFalse(shelf.isChecked());
        assertEquals(List.of(1, 2), checked);
        TextView storeText = store.findViewById(R.id.tab_text);
        assertEquals("书城", storeText.getText().toString());
        assertEquals(Typeface.BOLD, storeText.getTypeface().getStyle());
        store.performClick();
        assertEquals("a checked tab stays checked", List.of(1, 2), checked);
    }

    @Test
    public void aCheckedTabTakesItsCheckedColours() {
        int[][] states = {{android.R.attr.state_checked}, {}};
        NavigationTab tab = tab("书城", 1);
        tab.setTitleColor(new ColorStateList(states, new int[]{Color.RED, Color.GRAY}));
        StateListDrawable background = new StateListDrawable();
        background.addState(states[0], new ColorDrawable(Color.RED));
        background.addState(states[1], new ColorDrawable(Color.GRAY));
        tab.setBackground(background);
        StateListDrawable icon = new StateListDrawable();
        icon.addState(states[0], new ColorDrawable(Color.RED));
        icon.addState(states[1], new ColorDrawable(Color.GRAY));
        tab.setIcon(icon);

        tab.performClick();
        assertTrue(tab.isChecked());
        assertEquals(Color.RED, ((ColorDrawable) tab.getBackground().getCurrent()).getColor());
        assertEquals(Color.RED, ((TextView) tab.findViewById(R.id.tab_text)).getCurrentTextColor());
        assertEquals(Color.RED, ((ColorDrawable) icon.getCurrent()).getColor());
    }

    private NavigationTab tab(String text, int id) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, text).build();
        NavigationTab tab = new NavigationTab(activity, attrs);
        tab.setId(id);
        return tab;
    }

    @Test
    public void aLinkSpanDrawsInItsColourAndCallsBack() {
        int[] clicks = {0};
        LinkUrlClickSpan span = new LinkUrlClickSpan(Color.BLUE, true, true, () -> {
            clicks[0]++;
            return null;
        });
        TextPaint paint = new TextPaint();
        span.updateDrawState(paint);
        assertEquals(Color.BLUE, paint.getColor());
        assertTrue(paint.isUnderlineText());
        assertEquals(Typeface.BOLD, paint.getTypeface().getStyle());
        span.onClick(new View(activity));
        assertEquals(1, clicks[0]);
    }
}
