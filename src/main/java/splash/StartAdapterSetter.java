/*
 * Runnable that, when run, sets a MoreAppsAdapter on StartActivity's appGrid, so the assignment
 * can be handed to whatever executes Runnables.
 */
package splash;

import com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartActivity;

import adapters.MoreAppsAdapter;

/**
 * Sets the grid adapter on StartActivity.
 */
public class StartAdapterSetter implements Runnable {

    public final StartActivity activity;
    public final MoreAppsAdapter adapter;

    public StartAdapterSetter(StartActivity activity, MoreAppsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }
}
