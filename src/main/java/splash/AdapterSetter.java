/*
 * Runnable that, when run, sets a CircularAdapter on the BackActivity's appGrid, so the assignment
 * can be handed to whatever executes Runnables.
 */
package splash;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.BackActivity;

import adapters.CircularAdapter;

public class AdapterSetter implements Runnable {
    public final BackActivity activity;
    public final CircularAdapter adapter;

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }

    public AdapterSetter(BackActivity activity, CircularAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
