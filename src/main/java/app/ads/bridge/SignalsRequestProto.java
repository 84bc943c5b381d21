/*
 * Protobuf message holding a version number, a header and a payload of bytes, built on the
 * ProtoMessage runtime. Static setters take the instance to change as their first argument, and
 * getters supply defaults: an unset header reads as the header type's default instance and the
 * payload starts as ProtoBytes.EMPTY. One default instance is created at class load, and builder,
 * parseFrom and dynamicMethod all work from it.
 */
package app.ads.bridge;

public final class SignalsRequestProto extends ProtoMessage<SignalsRequestProto, SignalsRequestProtoBuilder>
        implements ProtoMessageOrBuilder {

    private static final SignalsRequestProto defaultInstance;

    private int version;
    /**
     * Null until setHeader runs; getHeader covers that by returning the default header.
     */
    private HeaderProto header;
    private ProtoBytes payload = ProtoBytes.EMPTY;

    public static SignalsRequestProtoBuilder builder() {
        // newBuilder's result is cast to this type's builder class.
        return (SignalsRequestProtoBuilder) defaultInstance.newBuilder();
    }

    public static SignalsRequestProto defaultInstance() {
        return defaultInstance;
    }

    public static void clearVersion(SignalsRequestProto self) {
        // Zero is the int default, so getVersion then returns the same value as on a new message.
        self.version = 0;
    }

    public static void setHeader(SignalsRequestProto self, HeaderProto value) {
        // A null header is rejected here with a NullPointerException.
        value.getClass();
        self.header = value;
    }

    public static void setPayload(SignalsRequestProto self, ProtoBytes value) {
        self.payload = value;
    }

    public static SignalsRequestProto parseFrom(ProtoBytes data, ProtoExtensionRegistry extensionRegistry) {
        return ProtoMessage.parseMessage(defaultInstance, data, extensionRegistry);
    }

    // Protobuf runtime operations, selected by method - 1.
    @Override
    public final Object dynamicMethod(int method, Object obj1, Object obj2) {
        // Same offset by one: e.g. method 4 lands on case 3 and returns a fresh message; case 2
        // builds message info with three field entries.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] fieldInfos = {"", "", ""};
                return new ProtoMessageInfo(defaultInstance, "", fieldInfos);

            case 3:
                return new SignalsRequestProto();

            case 4:
                return new SignalsRequestProtoBuilder(null);

            case 5:
                return defaultInstance;

            default:
                return null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final HeaderProto getHeader() {
        return this.header == null ? HeaderProto.defaultInstance() : this.header;
    }

    public final ProtoBytes getPayload() {
        return this.payload;
    }

    static {
        SignalsRequestProto instance = new SignalsRequestProto();
        defaultInstance = instance;
        ProtoMessage.registerDefaultInstance(SignalsRequestProto.class, instance);
    }
}
