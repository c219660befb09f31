// Stands for kotlin.jvm.internal.FunctionReferenceImpl; hands on to it.
package Rb;

public class k_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public k_2(int arity, Object receiver, Class owner, String name, String signature, int flags) { super(arity, receiver, owner, name, signature, flags); }
}
