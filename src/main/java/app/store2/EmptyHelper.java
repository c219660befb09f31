/*
 * Holds one static method whose body is empty, so calling it has no effect.
 */
package app.store2;

public abstract class EmptyHelper {
    public static void noOp() {
    }
}
