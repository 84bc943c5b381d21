/*
 * An AbstractMenuPresenter subclass that adds one public count, maxItems, and passes the context
 * and both layout resources straight to the parent constructor.
 */
package app.ui.actionbar;

import android.content.Context;

import menu.AbstractMenuPresenter;

/**
 * The action bar's menu presenter: an AbstractMenuPresenter that also keeps how many items fit
 * on the bar, set by AbstractActionBarView from the screen size.
 */
public abstract class MenuPresenter extends AbstractMenuPresenter {
    public int maxItems;

    public MenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
        super(context, menuLayoutRes, itemLayoutRes);
    }
}
