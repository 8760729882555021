package com.welvodor.breader.bookshelf.view.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 书架编辑模式的长按拖动：移动交给 BKOnItemMoveListener，拖动开始/结束交给 ViewHolder
 */
public class BKItemDragCallback extends ItemTouchHelper.Callback {
    public interface OnDragFinishListener {
        void onDragFinish();
    }

    private final BKOnItemMoveListener mMoveListener;
    private final OnDragFinishListener mFinishListener;
    private boolean mEnabled;

    public BKItemDragCallback(BKOnItemMoveListener moveListener, OnDragFinishListener finishListener) {
        mMoveListener = moveListener;
        mFinishListener = finishListener;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        mMoveListener.onItemMove(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof BKOnDragVHListener) {
            ((BKOnDragVHListener) viewHolder).onItemSelected();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof BKOnDragVHListener) {
            ((BKOnDragVHListener) viewHolder).onItemFinish();
        }
        if (mFinishListener != null) {
            mFinishListener.onDragFinish();
        }
    }
}
