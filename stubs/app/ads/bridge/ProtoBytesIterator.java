// Stand-in for the Mobile Ads SDK's internal ProtoBytesIterator: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.Iterator;

/** Stand-in for the protobuf runtime's iterator over the bytes of a byte string. */
public abstract class ProtoBytesIterator implements Iterator<Byte> {
    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }
}
