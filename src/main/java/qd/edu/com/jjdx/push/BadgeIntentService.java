/*
 * onHandleIntent runs on the IntentService worker thread. It reads the count, first cancels the
 * one fixed notification, and for a positive count posts a fresh one. On Android O and later it
 * creates a low-importance channel first, because notify there needs a channel.
 */
package qd.edu.com.jjdx.push;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import qd.edu.com.jjdx.R;

/**
 * 角标: shows the "badgeCount" extra on the launcher icon through a quiet notification that carries the
 * number (launchers badge the icon from it); a count of 0 clears it.
 */
public class BadgeIntentService extends IntentService {
    /**
     * A single fixed id, so each new count replaces the previous badge notification instead of
     * stacking a second one.
     */
    private static final String CHANNEL_ID = "badge";
    private static final int NOTIFICATION_ID = 1;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancelling before the count check is what clears the badge for a count of 0 or below.
        // For a positive count, the notification is posted again below.
        manager.cancel(NOTIFICATION_ID);
        if (badgeCount <= 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second channel, so
            // repeating this call on every intent is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getString(R.string.app_name))
                .setNumber(badgeCount)
                .build());
    }
}
