/*
 * Wraps a contact-loading task so it can be handed over where a ContactCallback is expected; it
 * declares no methods of its own.
 */
package app.brileto.handlers;

import callback.ContactCallback;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.ContactListActivity;

public class ContactListenerAdapter implements ContactCallback {
    public final ContactListActivity.LoadContactsTask listener;

    public ContactListenerAdapter(ContactListActivity.LoadContactsTask loadContactsTask) {
        this.listener = loadContactsTask;
    }
}
