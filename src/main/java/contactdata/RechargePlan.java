package contactdata;

/**
 * One e-mail address of a contact, with its type label.
 */
public class RechargePlan {
    public final String email;
    public final String type;

    public RechargePlan(String email, String type) {
        this.email = email;
        this.type = type;
    }
}
