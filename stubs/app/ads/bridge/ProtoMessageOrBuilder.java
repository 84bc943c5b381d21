// Stand-in for the Mobile Ads SDK's internal ProtoMessageOrBuilder: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the protobuf runtime's message-or-builder marker. */
public interface ProtoMessageOrBuilder {
}
