// Stand-in for the Mobile Ads SDK's internal ResponseProtoBuilder: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the builder of the ad response message. */
public final class ResponseProtoBuilder extends ProtoMessageBuilder<ResponseProto, ResponseProtoBuilder> {
    public ResponseProtoBuilder() {
        super(ResponseProto.defaultInstance());
    }
}
