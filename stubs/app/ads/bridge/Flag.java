// Stand-in for the Mobile Ads SDK's internal Flag: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for a Mobile Ads SDK flag: a named value with its default. */
public final class Flag<T> {
    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T value() {
        return ClientSettings.instance.flagValues.read(this);
    }
}
