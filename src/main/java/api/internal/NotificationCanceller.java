package api.internal;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Cancels a fixed notification id at most once while the static flag stays set.
 */
public final class NotificationCanceller implements Runnable {
    public final NotificationOwner owner;

    public NotificationCanceller(NotificationOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Context availabilityContext = this.owner.context;

        // The flag makes sure that the notification is cancelled only once.
        if (!w4.j_2.a_4.getAndSet(true)) {
            try {
                // getSystemService may return null, in which case no cancel is attempted.
                NotificationManager notificationManager = (NotificationManager) availabilityContext
                    .getSystemService("notification");
                if (notificationManager != null) {
                    @SuppressWarnings({"MissingPermission"})
                    int i = 10436;
                    notificationManager.cancel(i);
                }
            } catch (SecurityException secEx) {
                // It is alright not to have this permission.
            }
        }
    }
}
