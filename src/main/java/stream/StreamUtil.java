package stream;

/** Factory of the byte buffers the notification encoders fill. */
public final class StreamUtil {
    private StreamUtil() {
    }

    public static ByteWriter create() {
        return new ByteWriter();
    }
}
