/*
 * Holds its own copy of the first length bytes of an array; a negative length, or one past the
 * array's end, throws.
 */
package app.ads.bridge;

public final class ByteArrayCopy {
    public final byte[] bytes;

    public ByteArrayCopy(byte[] bArr, int length) {
        byte[] copy = new byte[length];
        this.bytes = copy;
        System.arraycopy(bArr, 0, copy, 0, length);
    }
}
