/*
 * Handles a successful Volley plan request whose body should be a JSON array of plan objects, and
 * rebuilds the static RechargeeActivity.plans list from it as RechargePlan entries. The list is
 * cleared first, so plans from an earlier request are replaced. Afterwards the activity's plan
 * view gets its adapter set again and the progress dialog is closed, with a toast when no plan was
 * read.
 */
package recharge.ui;

import android.widget.Toast;

import com.gallanix.brileto.contacts.numberlocation.Recharge.RechargeeActivity;

import org.json.JSONArray;
import org.json.JSONException;

import com.android.volley.Response;

public class PlansLoadedListener implements Response.Listener<String> {
    public final RechargeeActivity activity;

    @Override
    public void onResponse(String response) {
        RechargeeActivity.plans.clear();

        JSONArray plans = null;

        try {
            // If the body is not a JSON array, plans stays null, the loop is skipped, and the
            // empty list triggers the toast below.
            plans = new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
        if (plans != null) {

            for (int i = 0; i < plans.length(); i++) {

                try {

                    // category, price, updated and keywords are required, so a missing one drops
                    // only that object while the loop goes on. detail, validity and talktime
                    // default to empty strings.
                    String category = plans.getJSONObject(i).getString("category");
                    String detail = plans.getJSONObject(i).has("detail")? plans.getJSONObject(i).getString("detail") : "";
                    String price = plans.getJSONObject(i).getString("price");
                    String updated = plans.getJSONObject(i).getString("updated");
                    String validity = plans.getJSONObject(i).has("validity")? plans.getJSONObject(i).getString("validity") : "";
                    String talktime = plans.getJSONObject(i).has("talktime")? plans.getJSONObject(i).getString("talktime") : "";
                    String keywords = plans.getJSONObject(i).getString("keywords");
                    RechargePlan rechargePlan = new RechargePlan(category, detail, price, updated, validity, talktime, keywords);
                    RechargeeActivity.plans.add(rechargePlan);

                } catch (JSONException e) {
                    // The dialog is dismissed again after the loop whatever happens here.
                    activity.progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }
        if (RechargeeActivity.plans.size() == 0) {
            Toast.makeText(activity, " Service Not Available in selected circle.", Toast.LENGTH_LONG).show();
        }
        // Runs whether or not any plan was read.
        activity.plansView.setAdapter(activity.plansAdapter);
        activity.progressDialog.dismiss();
    }

    public PlansLoadedListener(RechargeeActivity activity) {
        this.activity = activity;
    }
}
