package com.welvodor.breader.storecheck.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.autoregister.AppMarketUtil;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoreCheckModeTest {

    /**
     * The common static config, with this version in its store-check list or none at all; the bundled
     * default, which the app reads in the background, is let in first so that it can't replace this one.
     */
    private static void storeCheck(boolean listed) throws Exception {
        Field field = CommonStaticConfigManager.class.getDeclaredField("CURRENT_COMMON_STATIC_CONFIG_INFO");
        field.setAccessible(true);
        if (listed) {
            CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
            TestServer.await(() -> {
                try {
                    return field.get(null) != null;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        AppStaticConfigInfo config = listed ? ToolsGsonCommon.GsonToBean(
                "{\"storeCheckList\":[\"" + BKAppConstant.getKeyStoreVersion() + "\"]}", AppStaticConfigInfo.class) : null;
        field.set(null, config);
    }

    @After
    public void tearDown() throws Exception {
        storeCheck(false);
    }

    /**
     * A listed version opens the store-check home, whose store rows open their books; a book's detail
     * goes to the store-check detail, whose pager holds the detail and the catalogue.
     */
    @Test
    public void storeCheckHomeRowsLeadToStoreCheckDetail() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        storeCheck(true);
        Intent intent = AppMarketUtil.getHomePageIntent(app);
        assertEquals(SCHomeActivity.class.getName(), intent.getComponent().getClassName());

        SCHomeActivity home = Robolectric.buildActivity(SCHomeActivity.class,
                intent.putExtra(RouterHelper.KEY_JUMP_TAB, RouterHelper.TAB_BOOK_STORE)).setup().visible().get();
        RecyclerView rows = home.findViewById(R.id.sc_classify_list);
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows.findViewHolderForAdapterPosition(0) != null;
        });
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookinfo_layout1).performClick();
        String bookId = shadowOf(app).getNextStartedActivity().getStringExtra("bookId");
        assertTrue(bookId != null && !bookId.isEmpty());

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the reader's own starts
        }
        storeCheck(true); // the home's own config refresh may have replaced it meanwhile
        RouterHelper.startBookDetailActivity(bookId, "storeCheck", "storeCheck");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SCBookDetailActivity.class.getName(), detail.getComponent().getClassName());

        SCBookDetailActivity activity = Robolectric.buildActivity(SCBookDetailActivity.class, detail).setup().get();
        ViewPager pager = activity.findViewById(R.id.sc_detail_viewpager);
        TestServer.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
