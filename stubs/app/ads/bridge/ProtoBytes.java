// Stand-in for the Mobile Ads SDK's internal ProtoBytes: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.Arrays;

/** Stand-in for the protobuf runtime's immutable byte string. */
public final class ProtoBytes {
    public static final ProtoBytes EMPTY = new ProtoBytes(new byte[0]);

    private final byte[] bytes;

    public ProtoBytes(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
