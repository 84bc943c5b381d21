package api.internal;

/**
 * Stand-in for the tag that lets only the API call builder make an ApiMethod.MethodBuilder.
 */
public final class BuilderAccessTag {
}
