// Stand-in for the Mobile Ads SDK's internal Checks: the members the app's copies call, no more.
package checks;

/** Stand-in for the Mobile Ads SDK's argument and state checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void assertState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
