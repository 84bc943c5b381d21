/*
 * Carries a row holder to ContactPhotoLoader, which casts its callback to this type to reach the
 * holder; the adapter argument is not kept.
 */
package app.picker;

public class ContactPhotoReceiver implements ContactListAdapter.ContactPhotoLoader.PhotoCallback {
    public final ContactListAdapter.ContactHolder holder;

    public ContactPhotoReceiver(ContactListAdapter adapter, ContactListAdapter.ContactHolder contactHolder) {
        holder = contactHolder;
    }
}
