/*
 * Feeds each line of a Reader to a callback and then closes the reader. forEachLine iterates a
 * single-use sequence built by lineSequence.
 */
package app.util.io;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.SequencesKt;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.Iterator;

public abstract class TextStreamsKt {

    public static final void forEachLine(Reader $this$forEachLine, Function1<? super String, Unit> action) {
        Intrinsics.checkNotNullParameter($this$forEachLine, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");

        // An existing BufferedReader is used as is; any other reader is wrapped with an
        // 8192-character buffer, and that wrapper is what gets closed.
        BufferedReader bufferedReader = $this$forEachLine instanceof BufferedReader ? (BufferedReader) $this$forEachLine : new BufferedReader($this$forEachLine, 8192);
        try {
            for (Iterator iterator = lineSequence(bufferedReader).iterator(); iterator.hasNext();) {
                action.invoke((String) iterator.next());
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th2) {
            // Rethrows the failure after closing; any close failure is added to it as suppressed.
            try {
                throw th2;
            } finally {
                CloseablesKt.closeFinally(bufferedReader, th2);
            }
        }
        // Reached only on success, so a close failure here propagates to the caller.
        CloseablesKt.closeFinally(bufferedReader, null);
    }

    public static final kotlin.sequences.Sequence<String> lineSequence(BufferedReader $this$lineSequence) {
        Intrinsics.checkNotNullParameter($this$lineSequence, "<this>");

        // constrainOnce makes a second iterator() call throw IllegalStateException.
        return SequencesKt.constrainOnce(new LineSequence($this$lineSequence));
    }

}
