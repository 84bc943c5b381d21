/*
 * Callback taking a suspension cause code and the oomConnection flag.
 */
package api.internal;

/**
 * Hears that the connection was suspended, with the cause.
 */
public interface ConnectionFailureHandler {
    void handle(int cause, boolean oomConnection);
}
