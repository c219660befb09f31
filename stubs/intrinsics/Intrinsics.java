// Stands for kotlin.jvm.internal.Intrinsics (package intrinsics); the members are Rb.m_2's.
package intrinsics;

public class Intrinsics extends Rb.m_2 {}
