package resource;

import java.io.Closeable;

/**
 * Resource that can be closed.
 */
public interface CloseableResource extends Closeable {
    /**
     * Redeclared without throws IOException, so callers need no checked-exception handling.
     */
    @Override
    void close();
}
