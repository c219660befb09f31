// Stands for kotlin.jvm.internal.DefaultConstructorMarker: the unused last parameter of default-argument constructors.
package intrinsics;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {}
}
