package api.internal;

/**
 * Stand-in for a connection manager base: the callbacks it reports to.
 */
public class ManagerBase {
    public Object callbacks;
}
