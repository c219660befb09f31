// Stands for kotlin.jvm.internal.Lambda (second shrunk name); hands on to it.
package Rb;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) { super(arity); }
}
