package app.util2;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

public abstract class Utf8Utils {

    /**
     * Truncates at a character boundary, so a multi-byte UTF-8 sequence is never split. Example:
     * "aé" with maxBytes 2 gives "a", because "é" needs 2 bytes.
     */
    public static String truncateToByteLimit(String s, int maxBytes) {
        // A negative maxBytes makes allocate throw.
        ByteBuffer byteBuffer = ByteBuffer.allocate(maxBytes);
        CharBuffer charBuffer = CharBuffer.wrap(s.toCharArray());
        Charset utf8Charset = StandardCharsets.UTF_8;
        CharsetEncoder encoder = utf8Charset.newEncoder();
        // Encode as many characters as fit into the byte buffer
        encoder.encode(charBuffer, byteBuffer, true);
        // Find the position in the original string after truncation
        int truncatedLength = charBuffer.position();
        // Return the truncated substring
        return new String(byteBuffer.array(), utf8Charset).substring(0, truncatedLength);
    }
}
