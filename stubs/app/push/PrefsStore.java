// Stand-in for the push SDK's internal PrefsStore: the members the app's copies call, no more.
package app.push;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the push SDK's preference store: values by store name and key, in memory.
 */
public final class PrefsStore {
    public static final String prefsName = "PushSDK";

    public static final Map<String, Object> values = new HashMap<>();

    private PrefsStore() {
    }

    public static synchronized void saveStringSet(String store, String key, Set<String> value) {
        values.put(store + "/" + key, new HashSet<>(value));
    }

    public static synchronized void saveInt(String store, String key, int value) {
        values.put(store + "/" + key, value);
    }
}
