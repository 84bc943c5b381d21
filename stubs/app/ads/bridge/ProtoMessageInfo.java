package app.ads.bridge;

/** Stand-in for the protobuf runtime's schema of a message. */
public final class ProtoMessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
