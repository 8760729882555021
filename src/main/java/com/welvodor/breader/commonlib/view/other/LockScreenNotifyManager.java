package com.welvodor.breader.commonlib.view.other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * While the app is in the background, a notification (also on the lock screen) leads back to the
 * book the user read last; it goes away when the app comes back.
 */
public class LockScreenNotifyManager {
    private static final String CHANNEL_ID = "breader_continue_read";
    private static final int NOTIFICATION_ID = 0x5ead;
    private static final LockScreenNotifyManager INSTANCE = new LockScreenNotifyManager();

    public static LockScreenNotifyManager getInstance() {
        return INSTANCE;
    }

    /** Shows the notice when there is a last-read book (and the user accepted the agreement). */
    public void onShowNotification(boolean force) {
        Context context = ApplicationData.globalContext;
        if (context == null || (!force && !BKUserManager.getInstance().hasUserAgreedLicense())) {
            return;
        }
        String bookId = BKPreference.getPreferences(BKAppConstant.readingPreferenceBookId, "");
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.lock_screen_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RouterHelper.BREADER_SCHEME
                + BKAppConstant.DEEPLINK_HOST + RouterHelper.PATH_BOOK_VIEW + "?bookId=" + bookId));
        intent.setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .setContentTitle(context.getString(R.string.lock_screen_continue_read))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    public void onHideNotification() {
        Context context = ApplicationData.globalContext;
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
