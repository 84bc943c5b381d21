/*
 * Toggles one contact's checked state when its row is tapped, and keeps the selection list, the
 * row icon and the select-all icon in step. The shared state is on ContactListActivity, reached
 * through the adapter's context. The position is fixed when ContactListAdapter builds this
 * listener at bind time.
 */
package app.picker;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import app.brileto.handlers.ContactListenerAdapter;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.ContactListActivity;

public class ContactCheckListener implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final int position;

    public ContactCheckListener(ContactListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a ContactListenerAdapter or this cast throws. The
        // activity is the adapter's context.
        ContactListenerAdapter listenerAdapter = (ContactListenerAdapter) adapter.listener;
        ContactListActivity activity = (ContactListActivity) adapter.context;
        // The tapped contact's number is stored on the activity and used as the key for toggling.
        // position indexes activity.contacts, so that list has to line up with the rows the
        // adapter shows.
        activity.selectedNumber = activity.contacts.get(position).number;
        ImageView checkView = (ImageView) view.findViewById(R.id.checkContact);
        // The number is removed if present and added otherwise, so this path never adds a number
        // twice. findViewById searches only the tapped row's views.
        if (activity.selectedNumbers.contains(activity.selectedNumber)) {
            checkView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_uncheck_row));
            activity.selectedNumbers.remove(activity.selectedNumber);
        } else {
            checkView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checked_row_fill));
            activity.selectedNumbers.add(activity.selectedNumber);
        }

        // the select-all box shows as checked only when every contact is checked
        Resources resources = activity.getResources();
        int drawableId;
        // Only the counts are compared. Example: 3 selected numbers and 3 contacts show the
        // selected icon, and 2 of 3 show the unselected icon.
        if (activity.selectedNumbers.size() == activity.contacts.size()) {
            drawableId = R.drawable.ic_check_selected;
        } else {
            drawableId = R.drawable.ic_check_unselected;
        }
        activity.checkAllImage.setImageDrawable(resources.getDrawable(drawableId));
    }
}
