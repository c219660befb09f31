// Stands for kotlin.jvm.internal.Ref.ObjectRef (a final class): a mutable cell a lambda writes; b is its element.
package Rb;

public final class z_2<T> {
    public T b;
}
