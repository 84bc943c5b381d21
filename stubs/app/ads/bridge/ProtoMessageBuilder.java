// Stand-in for the Mobile Ads SDK's internal ProtoMessageBuilder: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the protobuf runtime's lite message builder over a default message. */
public class ProtoMessageBuilder<M, B> {
    public final M defaultInstance;

    public ProtoMessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
