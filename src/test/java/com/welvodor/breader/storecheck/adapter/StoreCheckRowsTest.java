package com.welvodor.breader.storecheck.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.therouter.TheRouter;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegatesManager;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreCheckRowsTest {

    private static ListItemModel row(int type, int bookOrder, String title, int books) {
        ListItemModel row = new ListItemModel();
        row.type = type;
        row.bookOrder = bookOrder;
        row.channelInfoId = 100 + bookOrder;
        row.title = title;
        for (int i = 0; i < books; i++) {
            ListItemCellModel cell = new ListItemCellModel();
            cell.bookId = String.valueOf(1001 + i);
            cell.bookName = "书" + i;
            cell.scheme = "breader://bookstore/bookDetails?bookId=" + cell.bookId;
            row.contentList.add(cell);
        }
        return row;
    }

    /** The calls the rows make on their host, as "method:arg1:arg2...". */
    private static BookstoreSubFragmentListAdapter.Callback recorder(List<String> calls) {
        return (BookstoreSubFragmentListAdapter.Callback) Proxy.newProxyInstance(StoreCheckRowsTest.class.getClassLoader(),
                new Class<?>[]{BookstoreSubFragmentListAdapter.Callback.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        call.append(':').append(arg instanceof ListItemCellModel ? ((ListItemCellModel) arg).bookId : arg);
                    }
                    calls.add(call.toString());
                    return null;
                });
    }

    /** Creates and binds the row at position through the delegates manager, as the store-check page does. */
    private static RecyclerView.ViewHolder bind(AdapterDelegate<List<ListItemModel>> delegate,
                                                AppCompatActivity activity, List<ListItemModel> rows, int position) {
        AdapterDelegatesManager<List<ListItemModel>> manager = new AdapterDelegatesManager<>();
        manager.addDelegate(delegate);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return manager.getItemViewType(rows, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return manager.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                manager.onBindViewHolder(rows, position, holder, Collections.emptyList());
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** A cover of the six-book grid reports its own row's order, also after another row was bound. */
    @Test
    public void sixBookRowReportsItsOwnOrder() {
        TestServer.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ExcellentReadAdapterDelegate delegate = new ExcellentReadAdapterDelegate(activity, "storeCheck", new ChannelEntity(), recorder(calls));
        List<ListItemModel> rows = new ArrayList<>();
        rows.add(row(13, 1, "精品", 6));
        rows.add(row(13, 2, "精品二", 6));
        RecyclerView.ViewHolder first = bind(delegate, activity, rows, 0);
        bind(delegate, activity, rows, 1);

        first.itemView.findViewById(R.id.iv_cover2).performClick();
        assertEquals("reportPKLog:1002:0:1002:101", calls.get(calls.size() - 1));
    }

    /** The ranked list shows its title and rows; a row opens its book, "more" the ranking. */
    @Test
    public void rankedRowShowsTitleOpensBookAndMore() {
        TestServer.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        TordayMustReadAdapterDelegate delegate = new TordayMustReadAdapterDelegate(activity, "storeCheck", new ChannelEntity(), recorder(calls));
        List<ListItemModel> rows = Collections.singletonList(row(12, 1, "今日必读", 3));
        RecyclerView.ViewHolder holder = bind(delegate, activity, rows, 0);
        assertEquals("今日必读", ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView list = holder.itemView.findViewById(R.id.top_list_recycler_view);
        RecyclerView.ViewHolder item = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(item, 1);
        item.itemView.performClick();
        assertEquals("1002", shadowOf(activity).getNextStartedActivity().getStringExtra("bookId"));
        assertEquals("reportLog:1002:101::null:今日必读:12", calls.get(calls.size() - 1));

        View more = holder.itemView.findViewById(R.id.more_layout);
        more.performClick();
        assertEquals(TheRouter.routeOf(RouterHelper.PATH_RANKING),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
