/*
 * Holds a single integer count, lookNum, and has no behaviour of its own.
 */
package com.welvodor.breader.video.event;

public class ShowPushEvent {
    public int lookNum;
}
