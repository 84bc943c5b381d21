// Stand-in for the Mobile Ads SDK's internal ProtoMessageInfo: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the protobuf runtime's schema of a message. */
public final class ProtoMessageInfo {
    /**
     * The default message, info string and objects are all dropped here, whereas the protobuf
     * runtime's message info keeps them to build the message's schema.
     */
    public ProtoMessageInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
