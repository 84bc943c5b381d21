package app.ads.bridge;

/** Stand-in for the protobuf runtime's extension registry. */
public final class ProtoExtensionRegistry {
}
