// Stand-in for the Mobile Ads SDK's internal ClientSettings: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Mobile Ads SDK's client settings: the flag values set, else each flag's default. */
public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final FlagValues flagValues = new FlagValues();

    /** The flag values set on this client. */
    public static final class FlagValues {
        public final Map<String, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T read(Flag<T> flag) {
            Object value = values.get(flag.name);
            return value != null ? (T) value : flag.defaultValue;
        }
    }
}
