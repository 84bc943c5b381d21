/*
 * Orders Contact objects by name, ignoring case, so that "alice" sorts before "Bob"; the task
 * passed to the constructor is not kept, and a null name on the first contact throws.
 */
package app.brileto.handlers;

import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.ContactListActivity;

import java.util.Comparator;

import model.Contact;

public class ContactNameComparator implements Comparator {
    public ContactNameComparator(ContactListActivity.LoadContactsTask loadContactsTask) {

    }

    @Override
    public int compare(Object contact1, Object contact2) {
        Contact c1 = (Contact) contact1;
        Contact c2 = (Contact) contact2;
        return c1.name.compareToIgnoreCase(c2.name);
    }
}
