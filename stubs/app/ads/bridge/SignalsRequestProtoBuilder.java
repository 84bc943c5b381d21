// Stand-in for the Mobile Ads SDK's internal SignalsRequestProtoBuilder: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the builder of the signals request message. */
public final class SignalsRequestProtoBuilder extends ProtoMessageBuilder<SignalsRequestProto, SignalsRequestProtoBuilder> {
    public SignalsRequestProtoBuilder(Object unused) {
        super(SignalsRequestProto.defaultInstance());
    }
}
