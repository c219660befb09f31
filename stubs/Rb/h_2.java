// Stands for kotlin.jvm.internal.FunctionAdapter (another shrunk name); the members are Rb.FunctionAdapter's.
package Rb;

public interface h_2 extends FunctionAdapter {}
