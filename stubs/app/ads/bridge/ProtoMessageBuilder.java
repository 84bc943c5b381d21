package app.ads.bridge;

/** Stand-in for the protobuf runtime's lite message builder over a default message. */
public class ProtoMessageBuilder<M, B> {
    public final M defaultInstance;

    public ProtoMessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
