// Stands for kotlin.jvm.internal.Intrinsics under its shrunk name; each member hands on to the real one.
package Rb;

import kotlin.jvm.internal.Intrinsics;

public class m_2 {
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static void c(Object object) { Intrinsics.checkNotNull(object); }
    public static void checkNotNull(Object object) { Intrinsics.checkNotNull(object); }
    public static void e(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void f(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static int h(int first, int second) { return Intrinsics.compare(first, second); }
    public static void t(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
    public static void throwUninitializedPropertyAccessException(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
