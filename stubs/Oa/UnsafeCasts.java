// Stands for dagger.hilt.internal.UnsafeCasts (second shrunk name); the members are Oa.d_2's.
package Oa;

public class UnsafeCasts extends d_2 {}
