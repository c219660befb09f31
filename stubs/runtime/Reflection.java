// Stands for kotlin.jvm.internal.Reflection (second shrunk name); the members are Rb.A_2's.
package runtime;

public class Reflection extends Rb.A_2 {}
