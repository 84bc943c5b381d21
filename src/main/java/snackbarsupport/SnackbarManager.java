/*
 * Runs a single-slot snackbar queue shared through getInstance: currentSnackbar is the one on
 * screen and nextSnackbar the one waiting. Both slots are guarded by lock, and methods ending in
 * Locked expect the caller to hold it. A timeout is a delayed main-looper message whose object is
 * the record. When it fires, the record is cancelled and Material hides the bar. Its dismissal
 * callback then reaches onDismissed, which clears the current slot and shows the waiting one.
 */
package snackbarsupport;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Method;

/**
 * The snackbar queue: one snackbar shows at a time, the next waits until the current one is
 * dismissed, and a shown snackbar is dismissed when its duration runs out.
 */
public class SnackbarManager {
    /**
     * Timeout lengths used for LENGTH_SHORT and LENGTH_LONG; a positive duration is taken as
     * milliseconds instead.
     */
    static final int SHORT_DURATION_MS = 1500;
    static final int LONG_DURATION_MS = 2750;
    static final int MSG_TIMEOUT = 0;

    private static SnackbarManager instance;

    public final Object lock = new Object();
    /**
     * Runs on the main looper, so timeouts and the dismissals they trigger happen on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != MSG_TIMEOUT) {
                // Other message codes fall through to the handler's own handling.
                return false;
            }
            synchronized (lock) {
                SnackbarRecord record = (SnackbarRecord) message.obj;
                // A record that has already left both slots is ignored.
                if (currentSnackbar == record || nextSnackbar == record) {
                    cancelSnackbarLocked(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
                }
            }
            return true;
        }
    });
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    /**
     * Created lazily and synchronized, so two threads cannot create two queues.
     */
    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** What the queue asks of one snackbar. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class SnackbarRecord {
        public int duration;
        public final Callback callback;

        public SnackbarRecord(int duration, Callback callback) {
            this.duration = duration;
            this.callback = callback;
        }
    }

    /** The queue's handle on a Material snackbar; its dismissal lets the next one show. */
    public Callback callbackFor(final Snackbar snackbar) {
        // Records compare callbacks by identity, so this exact object must be the one placed in
        // the record.
        final Callback callback = new Callback() {
            @Override
            public void show() {
                snackbar.show();
            }

            /** Material's own dismissal, with the queue's event (dispatchDismiss is protected). */
            @Override
            public void dismiss(int event) {
                try {
                    Method dispatchDismiss = BaseTransientBottomBar.class.getDeclaredMethod("dispatchDismiss", int.class);
                    dispatchDismiss.setAccessible(true);
                    dispatchDismiss.invoke(snackbar, event);
                } catch (ReflectiveOperationException e) {
                    // A reflection failure becomes an unchecked exception at dismissal.
                    throw new IllegalStateException(e);
                }
            }
        };
        // Any dismissal, whether by timeout, swipe or action, feeds back into the queue.
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                SnackbarManager.this.onDismissed(callback);
            }
        });
        return callback;
    }

    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                // Removing by the record as token drops its pending timeout.
                handler.removeCallbacksAndMessages(currentSnackbar);
                currentSnackbar = null;
                if (nextSnackbar != null) {
                    showNextSnackbarLocked();
                }
            }
        }
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.callback == callback;
    }

    public boolean isNextSnackbarLocked(Callback callback) {
        return nextSnackbar != null && nextSnackbar.callback == callback;
    }

    public void showNextSnackbarLocked() {
        if (nextSnackbar != null) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            currentSnackbar.callback.show();
            scheduleTimeoutLocked(currentSnackbar);
        }
    }

    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        if (record.callback == null) {
            return false;
        }
        // Drops the record's pending timeout before dismissing, so the timeout cannot fire again.
        handler.removeCallbacksAndMessages(record);
        record.callback.dismiss(event);
        return true;
    }

    /** An indefinite snackbar never times out. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == Snackbar.LENGTH_INDEFINITE) {
            return;
        }
        // For example, 4000 gives 4000 ms, LENGTH_LONG gives 2750 ms, and LENGTH_SHORT or any
        // other non-positive value gives 1500 ms.
        int durationMs = record.duration > 0 ? record.duration
                : record.duration == Snackbar.LENGTH_LONG ? LONG_DURATION_MS : SHORT_DURATION_MS;
        // Clearing first keeps at most one timeout per record when it is rescheduled.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }
}
