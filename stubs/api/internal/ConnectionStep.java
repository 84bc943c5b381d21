package api.internal;

/**
 * Stand-in for one step of the Play services connection; it knows the manager it runs for.
 */
public class ConnectionStep {
    public GoogleApiConnectionManager owner;
}
