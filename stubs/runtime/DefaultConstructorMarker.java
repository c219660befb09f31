// Stands for kotlin.jvm.internal.DefaultConstructorMarker: the unused last parameter of default-argument constructors.
package runtime;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {}
}
