package stream;

import java.io.ByteArrayOutputStream;

/** A growing byte buffer: bytes, byte arrays and big-endian shorts appended in call order. */
public final class ByteWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Appends the low 8 bits of value. */
    public void writeByte(int value) {
        out.write(value);
    }

    public void write(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /** Appends value as two bytes, high byte first. */
    public void write(short value) {
        out.write(value >> 8);
        out.write(value);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
