// Stands for dagger.hilt.internal.Preconditions; the shrunk c() is checkState.
package Oa;

public class c_2 {
    public static void c(boolean expression, String message, Object... args) { dagger.hilt.internal.Preconditions.checkState(expression, message, args); }
    public static void checkState(boolean expression, String message, Object... args) { dagger.hilt.internal.Preconditions.checkState(expression, message, args); }
}
