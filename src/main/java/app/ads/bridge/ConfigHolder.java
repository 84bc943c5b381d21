/*
 * Carries an EventHandler as a final field for whoever receives this holder.
 */
package app.ads.bridge;

public final class ConfigHolder {
    public final EventHandler config;

    public ConfigHolder(EventHandler handler) {
        this.config = handler;
    }
}
