/*
 * Reports the result of an engagement request for a notification click back to the push manager.
 * On success it logs the response and saves the manager's whole set of clicked ids. On failure it
 * logs the error and drops this notification's id from that set.
 */
package app.push;

public class ClickIdTracker extends ResultCallback {
    public final PushManager manager;
    public final NotificationData notification;

    public ClickIdTracker(PushManager manager, NotificationData notification) {
        this.manager = manager;
        this.notification = notification;
    }

    @Override
    public void onSuccess(String response) {
        PushManager.printRequestSuccess("engagement", response);
        PrefsStore.saveStringSet(PrefsStore.prefsName, "PREFS_OS_CLICKED_CLICK_IDS_IAMS", manager.clickedClickIds);
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        PushManager.printRequestError("engagement", statusCode, error);
        // the click was not recorded, so it may be sent again
        manager.clickedClickIds.remove(notification.clickId);
    }
}
