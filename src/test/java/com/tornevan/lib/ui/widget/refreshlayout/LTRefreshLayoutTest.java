package com.tornevan.lib.ui.widget.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.widget.refreshlayout.footer.RefreshDefaultFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LTRefreshLayoutTest {

    @Test
    public void theLayoutComesWithAMaterialHeaderAndAFooterThatSaysWhatLoadingDoes() {
        ProcessStart.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LTRefreshLayout layout = new LTRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.getRefreshHeader() instanceof MaterialHeader);
        RefreshDefaultFooter footer = (RefreshDefaultFooter) layout.getRefreshFooter();
        TextView title = footer.findViewById(R.id.srl_classics_title);
        assertEquals("上拉加载更多", title.getText().toString());

        int[] loads = {0};
        layout.setOnLoadMoreListener(l -> loads[0]++);
        layout.autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, loads[0]);
        assertEquals("正在加载...", title.getText().toString());

        layout.finishLoadMoreWithNoMoreData();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("没有更多了", title.getText().toString());
    }
}
