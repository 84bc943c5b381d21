/*
 * Supplies a ViewPager with one card per plan, where each item is a JSON string whose detail and
 * price the card shows. The card views of instantiated pages are held by position in cardViews so
 * PlanPageChangeListener can animate them; destroyItem clears each slot again. A card's button
 * reparses its item and opens an alert dialog listing the plan's fields, with OK and Cancel
 * handled by DialogOkListener and DialogCancelListener.
 */
package recharge.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanPagerAdapter extends PagerAdapter implements CardPagerSource {

    public List<Object> items;
    public String price = "", talktime = "", updated = "", validity = "";
    public String detail = "";
    public List<CardView> cardViews;
    public Context context;
    public float baseElevation;

    /**
     * The items are copied into a list of its own, so later changes to the caller's list are not
     * seen. cardViews gets one null per item so that set(position) stays in range.
     */
    public PlanPagerAdapter(Context context, List<Object> items){
        this.items = new ArrayList<>();
        this.context = context;
        this.items.addAll(items);
        cardViews = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            cardViews.add(null);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated unattached and then added by hand, so the same view can be returned as the key.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter,
                container, false);
        container.addView(view);
        CardView cardView = view.findViewById(R.id.cardView);
        TextView title = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.desc);
        Button button = view.findViewById(R.id.button);

        try {

            // Each item must be a String, since any other type throws ClassCastException, which
            // the JSONException catch does not handle.
            JSONObject plan = new JSONObject((String) items.get(position));
            // detail and an integer price are required. If either fails, the remaining setters are
            // skipped and the card keeps the layout's text. These locals shadow the adapter fields
            // of the same names.
            String detail =  plan.getString("detail");
            desc.setText(detail);
            String price  = "Rs. " + plan.getInt("price");
            title.setText(price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                JSONObject plan = null;
                try {
                    // The item is parsed again on each press. If parsing fails, plan stays null
                    // and no dialog opens.
                    plan = new JSONObject((String) items.get(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                builder.setTitle("Jio Recharge");
                JSONObject activatedPlan = plan;
                if(null!=activatedPlan){
                    try {

                        // Each key that is present overwrites the matching adapter field used in
                        // the message below.
                        // The fields are cleared first, so a key this plan lacks shows empty, not
                        // the value of the plan opened before.
                        price = validity = detail = updated = talktime = "";
                        if (activatedPlan.has("price")) {
                            price=String.valueOf(activatedPlan.getInt("price"));
                        }
                        if (activatedPlan.has("validity")) {
                            validity=activatedPlan.getString("validity");
                        }
                        if (activatedPlan.has("detail")) {
                            detail=activatedPlan.getString("detail");
                        }
                        if (activatedPlan.has("updated")) {
                            updated=activatedPlan.getString("updated");
                        }
                        if (activatedPlan.has("talktime")) {
                            talktime=activatedPlan.getString("talktime");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A field whose key is missing shows as empty text after its label.
                    builder.setMessage("Price :₹"+price+"\n" +
                            "Validity :"+validity+ "\n\n" +
                            "Details :" + detail + "\n\n" +
                            "Talktime :" + talktime + "\n\n" +
                            "Updated On :" + updated);

                    builder.setPositiveButton("OK",
                            new DialogOkListener(PlanPagerAdapter.this));

                    builder.setNegativeButton("Cancel",
                            new DialogCancelListener(PlanPagerAdapter.this));

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        // Taken from the first inflated card's layout elevation and reused for every card. The
        // maximum is set to 8 × this value because the scroll listener raises cards that far.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(baseElevation * 8);
        // Cleared again in destroyItem() when the page is removed, so getCardView returns null for pages not
        // currently instantiated.
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this page.
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    @Override
    public CardView getCardView(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getCount() - 1; the scroll listener checks
        // bounds before calling.
        return cardViews.get(position);
    }

}
