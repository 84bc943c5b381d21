package api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Provides specific behavior for notifying a single listener of events. L is the listener type.
 */
public final class ListenerHolder<L> {
    public final ListenerHandler handler;
    /**
     * Read on the handler thread for each message; a null value makes the notification call
     * onNotifyFailed instead.
     */
    public volatile L listener;
    public volatile ListenerKey<L> listenerKey;

    public ListenerHolder(Looper looper, L listener, String listenerId) {
        handler = new ListenerHandler(looper);
        Preconditions.checkNotNull(listener, "Listener must not be null");
        this.listener = listener;
        Preconditions.checkNotEmpty(listenerId);
        this.listenerKey = new ListenerKey<>(listener, listenerId);
    }

    /**
     * Posts the notifier to the handler, which then calls it with the listener.
     */
    public final void notify(@RecentlyNonNull Notifier<? super L> notifier) {
      Preconditions.checkNotNull(notifier, "Notifier must not be null");
      // The what value 1 must match the check in handleMessage; the notifier travels as the
      // message object.
      Message message = handler.obtainMessage(1, notifier);
      handler.sendMessage(message);
    }

    /** Callback that is handed the listener. */
    public interface Notifier<L> {
        /**
         * Called when the listener is notified. This method is executed on the handler's thread.
         */
        void notifyListener(@RecentlyNonNull L listener);

        /** Called when notifying the listener fails. */
        void onNotifyFailed();
    }

    /** Key identifying a listener by its reference and id. */
    public static final class ListenerKey<L> {
        public final L listenerRef;
        public final String listenerId;

        public ListenerKey(L listenerRef, String listenerId) {
            this.listenerRef = listenerRef;
            this.listenerId = listenerId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ListenerKey)) {
                return false;
            }

            ListenerKey<L> that = (ListenerKey<L>) other;
            // Listeners are compared by identity, not equals, so two equal but distinct listener
            // objects give distinct keys.
            return this.listenerRef == that.listenerRef && this.listenerId.equals(
                    that.listenerId);
        }

        @Override
        public final int hashCode() {
            // Uses identityHashCode to stay consistent with the == comparison in equals.
            return System.identityHashCode(listenerRef) * 31 + listenerId.hashCode();
        }
    }

    public final class ListenerHandler extends Handler {

        public ListenerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Executes in this specific thread of control. This method is invoked via a message
         * callback.
         */
        @Override
        public final void handleMessage(Message message) {
            Preconditions.checkArgument(message.what == 1);
            @SuppressWarnings("unchecked")
            Notifier<? super L> notifier = (Notifier<? super L>) message.obj;
            // Read once into a local so the null check and the call see the same listener even if
            // the field changes meanwhile.
            L listener = ListenerHolder.this.listener;
            if (listener == null) {
                notifier.onNotifyFailed();
            } else {
                try {
                    notifier.notifyListener(listener);
                } catch (RuntimeException e) {
                    // The notifier hears of the failure before the exception propagates to the
                    // looper.
                    notifier.onNotifyFailed();
                    throw e;
                }
            }
        }
    }
}
