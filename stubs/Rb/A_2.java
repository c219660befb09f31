// Stands for kotlin.jvm.internal.Reflection; hands on to it.
package Rb;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

public class A_2 {
    public static <T> KClass<T> b(Class<T> javaClass) { return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass); }
    public static KProperty1 d(PropertyReference1 reference) { return kotlin.jvm.internal.Reflection.property1(reference); }
}
