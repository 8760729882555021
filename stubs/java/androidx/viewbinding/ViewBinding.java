/*
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's ViewBinding runtime, not served by the
 * registry): the interface that every generated *Binding class of the tree implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
