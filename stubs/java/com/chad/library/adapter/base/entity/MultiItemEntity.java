/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, the 2.x API is not served):
 * an item of a list with several row kinds.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
