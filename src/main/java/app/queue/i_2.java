/*
 * Redeclares j_2's poll without throws, so callers need not handle Throwable.
 */
package app.queue;

public interface i_2 extends j_2 {
    @Override
    Object poll();
}
