package callback;

/**
 * Marks the owner a contact list reports to.
 */
public interface ContactCallback {
}
