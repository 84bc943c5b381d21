/*
 * Builder for SignalsRequest messages, started from that type's default instance.
 */
package app.ads.bridge;

public final class SignalsRequestBuilder
        extends
        ProtoMessageBuilder<SignalsRequest, SignalsRequestBuilder>
        implements ProtoMessageOrBuilder {
    public SignalsRequestBuilder() {
        super(SignalsRequest.defaultInstance());
    }
}
