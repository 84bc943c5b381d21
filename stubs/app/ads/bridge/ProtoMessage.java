// Stand-in for the Mobile Ads SDK's internal ProtoMessage: the members the app's copies call, no more.
package app.ads.bridge;

/**
 * Stand-in for the protobuf runtime's lite message. dynamicMethod is asked by number: 4 makes a new
 * message, 5 a builder. Parsing is not rebuilt: a parsed message holds its default values.
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B> {
    public abstract Object dynamicMethod(int method, Object obj1, Object obj2);

    /** The runtime's registry of default messages is not rebuilt: nothing looks one up. */
    public static void registerDefaultInstance(Class<?> type, ProtoMessage<?, ?> instance) {
    }

    @SuppressWarnings("unchecked")
    public static <M extends ProtoMessage<M, ?>> M parseMessage(M defaultInstance, ProtoBytes data, ProtoExtensionRegistry registry) {
        return (M) defaultInstance.dynamicMethod(4, null, null);
    }

    public final Object newBuilder() {
        return dynamicMethod(5, null, null);
    }
}
