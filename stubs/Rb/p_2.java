// Stands for kotlin.jvm.internal.PropertyReference1Impl; hands on to it.
package Rb;

public class p_2 extends kotlin.jvm.internal.PropertyReference1Impl {
    public p_2(Class owner, String name, String signature, int flags) { super(owner, name, signature, flags); }
}
