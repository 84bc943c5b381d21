package menu;

import android.content.Context;
import android.view.LayoutInflater;

import menu.g_2;
import menu.i_2;
import menu.m_2;
import menu.n_2;

/**
 * Base class for menu presenters.
 */
public abstract class AbstractMenuPresenter implements m_2 {

    public Context context;
    public Context hostContext;
    public g_2 menu;
    public n_2 menuView;
    public LayoutInflater inflater;
    public m_2.a callback;

    public int menuLayoutRes;
    public int itemLayoutRes;

    /**
     * The inflater is built from the presenter's own context.
     */
    public AbstractMenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.menuLayoutRes = menuLayoutRes;
    }

    /**
     * By default, neither item hook handles the item.
     */
    @Override public boolean h(g_2 menu, i_2 item) {
        return false;
    }

    @Override public boolean i(g_2 menu, i_2 item) {
        return false;
    }

    /**
     * Stores the callback; passing null clears it.
     */
    @Override public void j(m_2.a cb) {
        this.callback = cb;
    }
}
