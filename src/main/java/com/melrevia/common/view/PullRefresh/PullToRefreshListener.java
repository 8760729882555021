/*
 * Callback contract with two no-argument hooks: onStartPull and onRefresh.
 */
package com.melrevia.common.view.PullRefresh;

public interface PullToRefreshListener {


    public void onStartPull();

    public void onRefresh();

}
