package com.tornevan.lib.ui.widget.recyclerview.decoration

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevan.lib.ui.widget.recyclerview.adapter.HeaderAndFooterAdapter

/**
 * A RecyclerView [RecyclerView.ItemDecoration] implementation that
 * can set the offsets for its items.
 *
 * This decoration works only on items in a [GridLayoutManager].
 *
 * A [GridLayoutManager] makes it easy to layout a grid of view items. Layout
 * grids come vertically oriented, from top to bottom, or horizontally
 * oriented, from right to left. This LayoutManager can properly align these
 * items. The only issue is that it is not possible to put  padding,
 * margins or any kind of spacing in between grid items. However, some
 * applications may need (or want) this kind of spacing.
 *
 * This Decoration is meant to be used exclusively with a
 * [GridLayoutManager]. While using this for any other
 * [RecyclerView.LayoutManager] will not do anything interesting, you're
 * better off using a [RecyclerView.ItemDecoration] with a more
 * human-friendly API.
 */
class GridOffsetsItemDecoration : RecyclerView.ItemDecoration {

    /**
     * The orientation of the [RecyclerView].
     * The value might be [GridOffsetsItemDecoration.GRID_OFFSETS_HORIZONTAL]
     * or [GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL]
     */
    @Orientation
    private var orientation: Int

    /**
     * Offset in pixels to apply horizontally to the items in the
     * [RecyclerView].
     */
    private var horizontalItemOffsets = 0
    /**
     * Offset in pixels to apply vertically to the items in the
     * [RecyclerView].
     */
    private var verticalItemOffsets = 0

    private val typeOffsetsFactories = SparseArray<OffsetsCreator>()

    /**
     * Whether the last items in each column or row get an offset.
     * Enabled by default.
     */
    private var isOffsetLast = true

    /**
     * 设置有无四周的边缘
     */
    private var isOffsetEdge = true

    /**
     * Sets the `orientation` of the [RecyclerView].
     *
     * @param orientation Whether the layout of the list is horizontal
     * or vertical.
     */
    constructor(@Orientation orientation: Int) {
        this.orientation = orientation
    }

    fun setOrientation(@Orientation orientation: Int) {
        this.orientation = orientation
    }

    /**
     * @param verticalItemOffsets The offset in pixels that should be
     * applied to the items vertically.
     */
    fun setVerticalItemOffsets(verticalItemOffsets: Int) {
        this.verticalItemOffsets = verticalItemOffsets
    }

    /**
     * @param horizontalItemOffsets The offset in pixels that should be
     * applied to the items horizontally.
     */
    fun setHorizontalItemOffsets(horizontalItemOffsets: Int) {
        this.horizontalItemOffsets = horizontalItemOffsets
    }

    /**
     * @param isOffsetEdge True if that both edge offset is always needed, false
     * otherwise.
     */
    fun setOffsetEdge(isOffsetEdge: Boolean) {
        this.isOffsetEdge = isOffsetEdge
    }

    /**
     * Enables or disables offset for the last items in each column or row.
     * In the [.GRID_OFFSETS_VERTICAL] layout, this is the items of the
     * last row. In the[.GRID_OFFSETS_HORIZONTAL]   layout, this is every
     * item of the last column.
     *
     * @param isOffsetLast True if the offset is always needed, false
     * otherwise.
     */
    fun setOffsetLast(isOffsetLast: Boolean) {
        this.isOffsetLast = isOffsetLast
    }

    /**
     * Rows and columns come only from position arithmetic, so every item is assumed to fill one
     * span and a SpanSizeLookup with wider items is not reflected. Example, vertical with 3 spans
     * and 10 items: 0-2 are the first row, 9 alone is the last row, and 2, 5 and 8 are the last
     * column.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (isSupport(parent)) {
            val spanCount = getSpanCount(parent)
            val childCount = parent.adapter!!.itemCount
            var itemPosition = parent.getChildAdapterPosition(view)

            // Header and footer don't need offsets
            val adapter = parent.adapter
            if (adapter is HeaderAndFooterAdapter) {
                if (adapter.isHeaderView(itemPosition) || adapter.isFooterView(itemPosition)) {
                    return
                }
                // Shift so the first content item counts as position 0 for the row and column
                // math.
                itemPosition -= adapter.headerViewCount
            }

            // Per-type creators are given the raw adapter position, not the header-shifted one.
            var hor = getHorizontalOffsets(parent, view)
            var ver = getVerticalOffsets(parent, view)
            val isFirstRow = isFirstRow(itemPosition, spanCount, childCount)
            val isLastRow = isLastRow(itemPosition, spanCount, childCount)
            val isFirstColumn = isFirstColumn(itemPosition, spanCount, childCount)
            val isLastColumn = isLastColumn(itemPosition, spanCount, childCount)
            //默认全部边框
            outRect[0, 0, hor] = ver
            //最后一行 bottom is = 0
            outRect.bottom = if (orientation != GRID_OFFSETS_VERTICAL && isLastRow) 0 else ver
            //最后一列 right is = 0
            outRect.right = if (orientation != GRID_OFFSETS_HORIZONTAL && isLastColumn) 0 else hor


            // With edge offsets every item gets right and bottom spacing, and only the first row
            // or column also gets top or left. Every gap and outer edge is then one hor or ver
            // wide. This also undoes the zeroing of the last row and column above.
            if (isOffsetEdge) {
                //header top is bottom
                outRect.top = if (isFirstRow) ver else 0 // first top is bottom
                outRect.left = if (isFirstColumn) hor else 0 // first left is right

                outRect.right = hor // reset the right
                outRect.bottom = ver // reset the bottom
            }

            // This must run after the edge block, because it removes trailing spacing that the
            // edge block put back. Only the last row (vertical) or last column (horizontal) along
            // the scroll direction is cleared.
            if (!isOffsetLast) {
                if (orientation == GRID_OFFSETS_VERTICAL && isLastRow) {
                    outRect.bottom = 0
                } else if (orientation == GRID_OFFSETS_HORIZONTAL && isLastColumn) {
                    outRect.right = 0
                }
            }
        } else {
            // Non-grid layout managers fall back to the default, which sets no offsets.
            super.getItemOffsets(outRect, view, parent, state)
        }
    }


    private fun getHorizontalOffsets(parent: RecyclerView, view: View): Int {
        // With no creators registered, the fixed offset applies to every item. Once any creator
        // exists the fixed value is ignored, and types without a creator get 0.
        if (typeOffsetsFactories.size() == 0) return horizontalItemOffsets
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val itemType = adapter!!.getItemViewType(position)
        val creator = typeOffsetsFactories[itemType]
        return creator?.createHorizontal(
            parent,
            position
        ) ?: 0
    }

    private fun getVerticalOffsets(parent: RecyclerView, view: View): Int {
        if (typeOffsetsFactories.size() == 0) return verticalItemOffsets
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val itemType = adapter!!.getItemViewType(position)
        val creator = typeOffsetsFactories[itemType]
        return creator?.createVertical(
            parent,
            position
        ) ?: 0
    }

    private fun isFirstColumn(position: Int, spanCount: Int, childCount: Int): Boolean {
        if (orientation == GRID_OFFSETS_VERTICAL) {
            if (position % spanCount != 0) return false
        } else {
            // only the first spanCount items form the first column
            if (position >= spanCount) {
                return false
            }
        }
        return true
    }

    private fun isLastColumn(position: Int, spanCount: Int, childCount: Int): Boolean {
        if (orientation == GRID_OFFSETS_VERTICAL) {
            if ((position + 1) % spanCount != 0) return false
        } else {
            // the last column holds the last (childCount % spanCount) items,
            // or spanCount items when the count divides evenly
            val lastRemValue = childCount % spanCount
            if (position < childCount - if (lastRemValue != 0) lastRemValue else spanCount) {
                return false
            }
        }
        return true
    }

    /**
     * In horizontal mode a row is a place inside each span column: positions 0, spanCount,
     * 2*spanCount and so on form the first row. This matches isLastRow's (position + 1) %
     * spanCount test.
     */
    private fun isFirstRow(position: Int, spanCount: Int, childCount: Int): Boolean {
        return if (orientation == GRID_OFFSETS_VERTICAL) {
            position < spanCount
        } else {
            position % spanCount == 0
        }
    }

    private fun isLastRow(position: Int, spanCount: Int, childCount: Int): Boolean {
        if (orientation == GRID_OFFSETS_VERTICAL) {
            // the last row holds the last (childCount % spanCount) items,
            // or spanCount items when the count divides evenly
            val lastRemValue = childCount % spanCount
            // Example with 3 spans: 10 items give threshold 9 (item 9 only), and 9 items give
            // threshold 6 (items 6-8).
            if (position < childCount - if (lastRemValue != 0) lastRemValue else spanCount) {
                return false
            }
        } else {
            if ((position + 1) % spanCount != 0) return false
        }
        return true
    }

    private fun isSupport(parent: RecyclerView): Boolean {
        return parent.layoutManager is GridLayoutManager
    }

    /**
     * Throws for non-grid managers, but getItemOffsets calls it only after isSupport, so it never
     * throws from there.
     */
    private fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) {
            throw UnsupportedOperationException(
                "the GridOffsetsItemDecoration can only be used " +
                        "in the RecyclerView which use a GridLayoutManager"
            )
        } else {
            return layoutManager.spanCount
        }
    }

    /**
     * Any other orientation value fails both equality tests, so both trailing zeroings apply and
     * setOffsetLast has no effect.
     */
    companion object {
        const val GRID_OFFSETS_HORIZONTAL = 0
        const val GRID_OFFSETS_VERTICAL = 1
    }

    @Retention(AnnotationRetention.SOURCE)
    private annotation class Orientation

    /**
     * Add the offsets when to it will draw the specified type of item.
     *
     * @param itemType The type of the item.
     * @param offsetsCreator The [OffsetsCreator] used to create the
     * offsets.
     */
    fun registerTypeDrawable(
        itemType: Int,
        offsetsCreator: OffsetsCreator
    ) {
        // Replaces any creator already registered for the same type.
        typeOffsetsFactories.put(itemType, offsetsCreator)
    }

    /**
     * Returns pixel offsets per item; adapterPosition still counts header items.
     */
    interface OffsetsCreator {
        fun createHorizontal(
            parent: RecyclerView,
            adapterPosition: Int
        ): Int

        fun createVertical(
            parent: RecyclerView,
            adapterPosition: Int
        ): Int
    }
}
