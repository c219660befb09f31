// Stands for kotlin.coroutines.jvm.internal.Boxing under its shrunk name: boxes primitives.
package Ib;

public final class b_2 {
    private b_2() {
    }

    public static Integer d(int value) {
        return kotlin.coroutines.jvm.internal.Boxing.boxInt(value);
    }
}
