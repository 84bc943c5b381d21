/*
 * Protobuf message type built on the ProtoMessage runtime. One default instance is created and
 * registered when the class loads; parseFrom parses by way of that instance, and builder and
 * defaultInstance both return it. dynamicMethod maps an integer request to a new instance, a new
 * builder, the default or a message-info object.
 */
package app.ads.bridge;

public final class ResponseProto extends ProtoMessage<ResponseProto, ResponseProtoBuilder> implements ProtoMessageOrBuilder {

    private static final ResponseProto defaultInstance;

    private int bitField0;

    public static ResponseProto parseFrom(ProtoBytes data, ProtoExtensionRegistry registry) {
        return ProtoMessage.parseMessage(defaultInstance, data, registry);
    }

    public static ResponseProto builder() {
        return defaultInstance;
    }

    public static ResponseProto defaultInstance() {
        return defaultInstance;
    }

    // Protobuf runtime operations, selected by method - 1.
    @Override
    public final Object dynamicMethod(int method, Object obj1, Object obj2) {
        // Cases are offset by one: e.g. method 5 lands on case 4 and returns a new builder; method
        // 2 (case 1) and any unlisted value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] fieldInfos = {""};
                return new ProtoMessageInfo(defaultInstance, "", fieldInfos);

            case 3:
                return new ResponseProto();

            case 4:
                return new ResponseProtoBuilder();

            case 5:
                return defaultInstance;

            default:
                return null;
        }
    }

    static {
        // Static initialization guarantees the default exists before parseFrom, builder or
        // defaultInstance can run.
        ResponseProto instance = new ResponseProto();
        defaultInstance = instance;
        ProtoMessage.registerDefaultInstance(ResponseProto.class, instance);
    }
}
