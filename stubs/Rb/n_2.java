// Stands for kotlin.jvm.internal.Lambda; hands on to it.
package Rb;

public abstract class n_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public n_2(int arity) { super(arity); }
}
