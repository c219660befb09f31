// Stands for kotlin.jvm.internal.DefaultConstructorMarker: the unused last parameter of default-argument constructors.
package Rb;

public final class g_2 {
    private g_2() {}
}
