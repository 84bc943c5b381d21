package api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Used to order the events of the GoogleApiConnectionManager.
 */
public final class ConnectionHandler extends Handler {

    public final GoogleApiConnectionManager manager;

    public ConnectionHandler(GoogleApiConnectionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        StateTask task;

        // what 1 runs a StateTask under the manager lock, what 2 rethrows its RuntimeException on
        // the handler thread, and other codes are ignored.
        switch (message.what) {
            case 1:
                task = (StateTask) message.obj;
                // The state check and the task share the lock, so the state cannot change between
                // them.
                manager.lock.lock();
                try {
                    // If the state is still the same as it was when this task was created,
                    // run the task.
                    if (manager.currentState == task.state) {
                        task.run();
                    }
                } finally {
                    manager.lock.unlock();
                }
                break;
            case 2:
                throw (RuntimeException) message.obj;
            default:
                break;
        }
    }
}
