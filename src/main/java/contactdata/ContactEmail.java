/*
 * Immutable value pair; both fields are set once by the constructor.
 */
package contactdata;

/**
 * One e-mail address of a contact, with its type label.
 */
public class ContactEmail {
    public final String email;
    public final String type;

    public ContactEmail(String email, String type) {
        this.email = email;
        this.type = type;
    }
}
