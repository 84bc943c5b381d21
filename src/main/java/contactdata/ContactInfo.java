/*
 * Holds a contact's fixed id and name, plus two lists that start empty and that callers fill with
 * ContactPhone and ContactEmail entries.
 */
package contactdata;

import java.util.ArrayList;
import java.util.List;

/**
 * A device contact as ContactDetailActivity gathers it: its id, name, phone numbers and e-mails.
 */
public class ContactInfo {
    public final String id;
    public final String name;
    public final List<ContactPhone> phones = new ArrayList<>();
    public final List<ContactEmail> emails = new ArrayList<>();

    public ContactInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
