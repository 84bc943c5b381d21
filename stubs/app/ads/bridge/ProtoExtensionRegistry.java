// Stand-in for the Mobile Ads SDK's internal ProtoExtensionRegistry: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the protobuf runtime's extension registry. */
public final class ProtoExtensionRegistry {
}
