package api.internal;

/**
 * Stand-in for the handler of API call results that a ResolvingApiCallTask keeps.
 */
public interface ResultHandler {
}
