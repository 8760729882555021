package com.welvodor.breader.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.commonlib.room.LocalMessageDao;
import com.welvodor.breader.commonlib.room.LocalMessageEntity;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.usercenter.R;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BKMessageActivityTest {

    private static BaseQuickAdapter<?, ?> adapterOf(BKMessageActivity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rcy_message_list)).getAdapter();
    }

    /** Room refuses the main thread. */
    private static <T> T io(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fetched messages are stored for the signed-in user and the list pages through them ten at a time. */
    @Test
    public void storesFetchedMessagesPerUserAndPagesByTen() {
        TestServer.start();
        BKUserManager.getInstance().saveUser(ToolsGsonCommon.GsonToBean("{\"username\":\"reader_a\"}", UserInfo.class));
        LocalMessageDao dao = AppDatabaseManager.getInstance().getAppDatabase().localMessageEntityDao();
        LocalMessageEntity[] older = new LocalMessageEntity[10];
        for (int i = 0; i < older.length; i++) {
            older[i] = new LocalMessageEntity();
            older[i].publishTime = 1600000000000L + i;
            older[i].content = "old " + i;
            older[i].session = "reader_a";
        }
        io(() -> {
            dao.insertMultiMessage(older);
            return null;
        });

        BKMessageActivity activity = Robolectric.buildActivity(BKMessageActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = adapterOf(activity);
        TestServer.await(() -> adapter.getData().size() == 10);
        assertEquals(3, (int) io(() -> dao.queryLocalMessagesForSizeEntity(2, "reader_a").size()));
        assertEquals(0, (int) io(() -> dao.queryLocalMessagesForSizeEntity(1, "reader_b").size()));

        activity.onLoadMoreRequested();
        TestServer.await(() -> adapter.getData().size() == 13);
    }

    /** Without a signed-in user nothing is stored and the list shows its empty view. */
    @Test
    public void withoutUserShowsEmptyView() {
        TestServer.start();
        BKMessageActivity activity = Robolectric.buildActivity(BKMessageActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = adapterOf(activity);
        TestServer.await(() -> adapter.getItemCount() == 1);
        assertTrue(adapter.getData().isEmpty());
    }
}
