package contactdata;

/**
 * One phone number of a contact, with its type label.
 */
public class PlanDialogHost {
    public final String number;
    public final String type;

    public PlanDialogHost(String number, String type) {
        this.number = number;
        this.type = type;
    }
}
