// Stands for kotlin.LazyKt (second shrunk name); the members are Cb.h_2's.
package Cb;

public class LazyKt extends h_2 {}
