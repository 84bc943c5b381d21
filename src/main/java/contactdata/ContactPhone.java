/*
 * Immutable pair of a number and its type label, set once by the constructor.
 */
package contactdata;

/**
 * One phone number of a contact, with its type label.
 */
public class ContactPhone {
    public final String number;
    public final String type;

    public ContactPhone(String number, String type) {
        this.number = number;
        this.type = type;
    }
}
