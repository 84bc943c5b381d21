/*
 * Transform applied to a failure from an adapter call: it takes the input as a Throwable and
 * yields null for every input. The adapter name is fixed at construction.
 */
package app.ads.bridge;

public final class AdapterErrorLogger implements Transform {
    public final String adapterName;

    public AdapterErrorLogger(String adapterName) { this.adapterName = adapterName; }

    @Override
    public final Object apply(Object throwable) {
        String name = adapterName;
        // An input that is not a Throwable fails this cast with a ClassCastException.
        Throwable error = (Throwable) throwable;
        String errorMessage = String.valueOf(name);
        if (errorMessage.length() != 0) {
            "Error calling adapter: ".concat(errorMessage);
        } else {
            new String("Error calling adapter: ");
        }
        return null;
    }
}
