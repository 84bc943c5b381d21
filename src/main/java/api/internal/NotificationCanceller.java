package api.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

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

        // Cancels the availability notification (id 10436) once per process; a missing
        // permission is ignored.
        GooglePlayServicesUtilLight.cancelAvailabilityErrorNotifications(availabilityContext);
    }
}
