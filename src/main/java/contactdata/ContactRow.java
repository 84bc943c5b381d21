/*
 * Immutable pair bound by ContactAdapter: name goes to txt_name and number to txt_number of one
 * row.
 */
package contactdata;

/**
 * A row of the contact list: the contact's name and first phone number ("" when it has none).
 */
public class ContactRow {
    public final String name;
    public final String number;

    public ContactRow(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
