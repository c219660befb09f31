/*
 * Redeclares Callable's call without a throws clause, so callers handle no checked exception.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface h_2 extends Callable {
    @Override
    Object call();
}
