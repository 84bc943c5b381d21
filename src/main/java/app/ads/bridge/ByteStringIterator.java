/*
 * Walks a ProtoBytes one byte at a time, from index 0 up to the size read when the iterator was
 * built. hasNext and nextByte share position, and nextByte throws NoSuchElementException once the
 * end is passed.
 */
package app.ads.bridge;

import java.util.NoSuchElementException;

public final class ByteStringIterator extends ProtoBytesIterator {
    public int position = 0;
    public final int limit;
    public final ProtoBytes bytes;

    public ByteStringIterator(ProtoBytes bytes) {
        super();
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }

    @Override
    public final byte nextByte() {
        int pos = position;
        // E.g. size 3: indices 0, 1 and 2 come out, then the fourth call throws without moving
        // position.
        if (pos >= limit) {
            throw new NoSuchElementException();
        }
        position = pos + 1;
        return bytes.byteAt(pos);
    }
}
