/*
 * Exposes a BufferedReader as a lazy sequence of lines: each iterator reads one line ahead in
 * hasNext, caches it, and hands it out in next. Every iterator shares the one reader, so lines
 * already consumed are gone for any later iterator, and read errors surface unchecked.
 */
package app.util.io;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A sequence which returns the lines from the underlying [reader][BufferedReader].
 *
 */
final class LineSequence implements kotlin.sequences.Sequence {

    // region Members

    private final BufferedReader reader;

    // endregion

    // region Public Constructors

    public LineSequence(BufferedReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");

        this.reader = reader;
    }

    // endregion

    // region Override iterator

    @Override
    public Iterator iterator() {
        // A fresh iterator starts with an empty cache but continues from wherever the shared
        // reader currently stands.
        return new LineIterator();
    }

    // endregion

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // region LineIterator

    private final class LineIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

        // region Members

        private String nextLine;

        /**
         * Set once readLine returns null, so end of stream is sticky and the reader is never read
         * again by this iterator.
         */
        private boolean done;

        // endregion

        // region Public Constructors

        LineIterator() {

        }

        // endregion

        // region Override Iterator

        @Override
        public boolean hasNext() {
            try {
                // While a line is cached, repeated hasNext calls read nothing new, so calling it
                // twice does not skip a line.
                if (this.nextLine == null && !this.done) {
                    this.nextLine = LineSequence.this.reader.readLine();
                    if (this.nextLine == null) {
                        this.done = true;
                    }
                }
                return (this.nextLine != null);
            } catch (Throwable e) {
                // An IOException from readLine escapes unwrapped, even though Iterator declares no
                // checked exceptions.
                throw sneakyThrow(e);
            }
        }

        @Override
        public String next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            String answer = this.nextLine;

            // Clearing the cache makes the next hasNext call read the following line.
            this.nextLine = null;
            Intrinsics.checkNotNull(answer);
            return answer;
        }

        @Override
        public void remove() {
            // Lines come from a reader and cannot be removed.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        // endregion

    }

    // endregion
}
