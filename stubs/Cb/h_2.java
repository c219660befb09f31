// Stands for kotlin.LazyKt: a() is lazy(mode, initializer), b() is lazy(initializer).
package Cb;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public class h_2 {
    public static <T> Lazy<T> a(LazyThreadSafetyMode mode, Function0<? extends T> initializer) { return LazyKt.lazy(mode, initializer); }
    public static <T> Lazy<T> b(Function0<? extends T> initializer) { return LazyKt.lazy(initializer); }
}
