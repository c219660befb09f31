// Stands for kotlin.jvm.internal.Intrinsics (package runtime); the members are Rb.m_2's.
package runtime;

public class Intrinsics extends Rb.m_2 {}
