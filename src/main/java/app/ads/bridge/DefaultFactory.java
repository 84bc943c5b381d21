/*
 * Creates a new DefaultComponent on every get; nothing is shared between calls.
 */
package app.ads.bridge;

public final class DefaultFactory implements InstanceFactory {
    @Override
    public final Object get() {
        return new DefaultComponent();
    }
}
