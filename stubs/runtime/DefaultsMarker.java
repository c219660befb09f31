// Stands for kotlin.jvm.internal.DefaultConstructorMarker (another shrunk name).
package runtime;

public final class DefaultsMarker {
    private DefaultsMarker() {}
}
