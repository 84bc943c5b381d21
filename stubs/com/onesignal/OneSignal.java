/* Stand-in for OneSignal 3.x com.onesignal.OneSignal: init keeps what it is given; nothing is sent. */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** The settings of the last init(). */
    public static Builder settings;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static class Builder {
        public Context context;
        public OSInFocusDisplayOption displayOption;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.displayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            settings = this;
        }
    }
}
