/*
 * Carries an integer close type, which is zero unless the sender changes it.
 */
package com.welvodor.breader.video.event;

public class RewardDialogCloseEvent {
    public int closeType = 0;


}
