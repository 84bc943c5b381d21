/*
 * Holds the state that menu presenters share. The constructor keeps a context, an inflater built
 * from it and two layout resources for subclasses. initForMenu later records the menu and its own
 * context separately, as hostContext.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;

/**
 * Base class for menu presenters.
 */
public abstract class AbstractMenuPresenter implements MenuPresenter {

    public Context context;
    public Context hostContext;
    public MenuBuilder menu;
    public MenuView menuView;
    public LayoutInflater inflater;
    public MenuPresenter.Callback callback;

    public int menuLayoutRes;
    public int itemLayoutRes;

    public AbstractMenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.menuLayoutRes = menuLayoutRes;
    }

    /**
     * Binds the presenter to the menu it shows, in the menu's context.
     */
    @Override public void initForMenu(Context context, MenuBuilder menu) {
        this.hostContext = context;
        this.menu = menu;
    }

    /**
     * Returning false tells the menu that this presenter does not handle action-view expansion;
     * collapse below does the same.
     */
    @Override public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    /**
     * Only stored here; nothing in this class invokes it.
     */
    @Override public void setCallback(MenuPresenter.Callback cb) {
        this.callback = cb;
    }
}
