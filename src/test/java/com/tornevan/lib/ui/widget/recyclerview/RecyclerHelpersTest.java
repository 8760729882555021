package com.tornevan.lib.ui.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.ui.widget.recyclerview.adapter.HeaderAdapter;
import com.tornevan.lib.ui.widget.recyclerview.decoration.GridOffsetsItemDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerHelpersTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        ProcessStart.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Plain book cells. */
    static class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int count;

        Cells(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    private RecyclerView layOut(RecyclerView.Adapter<?> adapter, int spans) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, spans));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
        return list;
    }

    @Test
    public void headersSpanTheGridAndCanBeHiddenShownAndRemoved() {
        HeaderAdapter headers = new HeaderAdapter(activity);
        View banner = new View(activity);
        View notice = new View(activity);
        headers.addHeaderView(banner);
        headers.addHeaderView(notice);
        RecyclerView list = layOut(headers, 3);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertSame(notice, list.findViewHolderForAdapterPosition(1).itemView);

        headers.hide();
        assertEquals(0, headers.getItemCount());
        headers.show();
        assertEquals(2, headers.getItemCount());
        headers.removeHeader(banner);
        assertEquals(1, headers.getItemCount());
        assertEquals(false, headers.hasHeader(banner));
    }

    @Test
    public void gridSpacingLeavesTheOuterEdgesOutUnlessAsked() {
        GridOffsetsItemDecoration spacing = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL);
        spacing.setHorizontalItemOffsets(20);
        spacing.setVerticalItemOffsets(10);
        spacing.setOffsetEdge(false);
        RecyclerView list = layOut(new ConcatAdapter(new Cells(5)), 3);
        Rect first = offsets(spacing, list, 0);
        Rect endOfRow = offsets(spacing, list, 2);
        assertEquals(new Rect(0, 0, 20, 10), first);
        assertEquals(0, endOfRow.right);

        spacing.setOffsetEdge(true);
        spacing.setOffsetLast(false);
        assertEquals(new Rect(20, 10, 20, 10), offsets(spacing, list, 0));
        assertEquals("the last row has no bottom spacing", 0, offsets(spacing, list, 4).bottom);
    }

    @Test
    public void headersHiddenTwiceStillComeBack() {
        HeaderAdapter headers = new HeaderAdapter(activity);
        headers.addHeaderView(new View(activity));
        headers.addHeaderView(new View(activity));
        layOut(headers, 3);
        headers.hide();
        headers.hide();
        headers.show();
        assertEquals(2, headers.getItemCount());
    }

    @Test
    public void aHorizontalGridGivesTheLeftEdgeToTheFirstColumnOnly() {
        GridOffsetsItemDecoration spacing = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.GRID_OFFSETS_HORIZONTAL);
        spacing.setHorizontalItemOffsets(20);
        spacing.setVerticalItemOffsets(10);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new Cells(9) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return holder;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        assertEquals(20, offsets(spacing, list, 0).left);
        assertEquals("the second column's gap is the first one's right", 0, offsets(spacing, list, 3).left);
    }

    private static Rect offsets(GridOffsetsItemDecoration spacing, RecyclerView list, int position) {
        Rect out = new Rect();
        spacing.getItemOffsets(out, list.findViewHolderForAdapterPosition(position).itemView, list, new RecyclerView.State());
        return out;
    }
}
