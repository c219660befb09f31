// Stands for kotlin.jvm.internal.Intrinsics (second shrunk name); the members are Rb.m_2's.
package Rb;

public class Intrinsics extends m_2 {}
