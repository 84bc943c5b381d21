/*
 * Passes a key, value and index unchanged to PrefsStore.saveInt.
 */
package app.push;

public class PrefsWriter {
    public void save(String key, String value, int index) {
        PrefsStore.saveInt(key, value, index);
    }
}
