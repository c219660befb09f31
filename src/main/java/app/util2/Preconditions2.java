/*
 * Inline null check: throws NullPointerException on null, otherwise returns the argument.
 */
package app.util2;

public abstract class Preconditions2 {

    public static <T> T checkNotNull(final T o) {
        if (o == null) throw new NullPointerException("The value must not be null");
        return o;
    }
}
