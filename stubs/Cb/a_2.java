// Stands for kotlin.ExceptionsKt: a() is addSuppressed().
package Cb;

public class a_2 {
    public static void a(Throwable target, Throwable suppressed) { kotlin.ExceptionsKt.addSuppressed(target, suppressed); }
}
