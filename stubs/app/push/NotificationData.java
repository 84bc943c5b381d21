// Stand-in for the push SDK's internal NotificationData: the members the app's copies call, no more.
package app.push;

/**
 * Stand-in for the push SDK's record of one clicked message.
 */
public class NotificationData {
    public final String clickId;

    public NotificationData(String clickId) {
        this.clickId = clickId;
    }
}
