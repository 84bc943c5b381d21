/*
 * Handles a failed Volley plan request: a toast says the service is unavailable in the selected
 * circle, the shared static plans list is emptied so no earlier plans remain, and the activity's
 * progress dialog is closed.
 */
package recharge.ui;

import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.Recharge.RechargeeActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PlansErrorListener implements Response.ErrorListener {
    public final RechargeeActivity activity;

    public PlansErrorListener(RechargeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Service Not Available in selected circle", Toast.LENGTH_LONG).show();
        RechargeeActivity.plans.clear();
        activity.progressDialog.dismiss();
    }
}
