/*
 * Feeds ContactDetailActivity a fake contacts provider and checks the rows its list adapter binds.
 * The provider answers by URI only, so the activity must match phone rows to contacts itself for
 * the expected numbers to appear. A contact with no phone row is still listed, with an empty
 * number.
 */
package com.gallanix.brileto.contacts.numberlocation.contactloader;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

import calls.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {

    /** The device's contacts, as the platform's contacts provider would answer the three queries. */
    public static class Contacts extends Phone.Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Rows are positional and follow the projection the activity passes. MatrixCursor
            // rejects a row whose length differs from the projection, so any change to the
            // activity's columns must be mirrored here.
            MatrixCursor c = new MatrixCursor(projection);
            // Selection, args and sort are ignored, so every query on a URI returns all of its
            // rows.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                c.addRow(new Object[]{"1", "Asha"});
                c.addRow(new Object[]{"2", "Ravi"});
                c.addRow(new Object[]{"3", "No Phone"});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                // Contact 1 has two numbers, and the list shows the first one returned,
                // 9812345678. The row for contact 9 matches no contact and adds nothing.
                c.addRow(new Object[]{"9812345678", 2, "1"});
                c.addRow(new Object[]{"9800000001", 1, "1"});
                c.addRow(new Object[]{"9900000002", 2, "2"});
                c.addRow(new Object[]{"9700000003", 2, "9"});
            } else {
                c.addRow(new Object[]{"ravi@example.com", 1, "2"});
            }
            return c;
        }
    }

    @Test
    public void listsEachContactWithItsFirstNumber() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvContactDetail);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        String[][] shown = {{"Asha", "9812345678"}, {"Ravi", "9900000002"}, {"No Phone", ""}};
        for (int i = 0; i < shown.length; i++) {
            // Each position is bound into a fresh holder instead of reading laid-out children, so
            // the check does not depend on how many rows fit on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(row, i);
            assertEquals(shown[i][0], ((TextView) row.itemView.findViewById(R.id.txt_name)).getText().toString());
            assertEquals(shown[i][1], ((TextView) row.itemView.findViewById(R.id.txt_number)).getText().toString());
        }
    }
}
