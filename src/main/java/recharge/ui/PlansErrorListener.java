package recharge.ui;

import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.Recharge.RechargeeActivity;

import w2.p_2;
import w2.t_2;

/**
 * On a failed request, shows a toast, empties the shared plan list so no earlier plans remain, and
 * closes the progress dialog.
 */
public class PlansErrorListener implements p_2.a {
    public final RechargeeActivity activity;

    public PlansErrorListener(RechargeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t_2 error) {
        Toast.makeText(activity, "Service Not Available in selected circle", Toast.LENGTH_LONG).show();
        RechargeeActivity.plans.clear();
        activity.progressDialog.dismiss();
    }
}
