package com.tornevan.lib.ui.widget.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerUtilsTest {

    @Test
    public void draggingTellsTheTargetPageTheSourceAndHowFar_andASelectionIsPassedOn() {
        ProcessStart.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        List<String> events = new ArrayList<>();
        ViewPagerUtils.INSTANCE.bind(pager, new IPageScrollListener() {
            @Override
            public void onPageSelected(int position) {
                events.add("selected " + position);
            }

            @Override
            public void onPageScroll(int targetPosition, int srcPosition, float percent) {
                events.add("scroll " + targetPosition + "<" + srcPosition + " " + Math.round(percent * 10));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(300, 500));
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 300, 500);

        pager.beginFakeDrag();
        pager.fakeDragBy(-90);
        pager.endFakeDrag();
        assertTrue(events.toString(), events.contains("scroll 1<0 3"));

        pager.setCurrentItem(2, false);
        assertEquals("selected 2", events.get(events.size() - 1));
    }
}
