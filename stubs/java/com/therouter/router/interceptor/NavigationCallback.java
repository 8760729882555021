/*
 * Stand-in for TheRouter's NavigationCallback (library not served): told of each navigation's outcome.
 */
package com.therouter.router.interceptor;

import android.app.Activity;

import com.therouter.router.Navigator;

public abstract class NavigationCallback {
    public void onFound(Navigator navigator) {
    }

    public void onLost(Navigator navigator, int requestCode) {
    }

    public void onArrival(Navigator navigator) {
    }

    public void onActivityCreated(Navigator navigator, Activity activity) {
    }
}
