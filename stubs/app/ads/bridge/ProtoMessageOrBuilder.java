package app.ads.bridge;

/** Stand-in for the protobuf runtime's message-or-builder marker. */
public interface ProtoMessageOrBuilder {
}
