package api.internal;

import android.content.Context;

/**
 * Stand-in for the owner of the Play services availability notification: its context.
 */
public class NotificationOwner {
    public final Context context;

    public NotificationOwner(Context context) {
        this.context = context;
    }
}
