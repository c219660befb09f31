// Stands for dagger.hilt.internal.Preconditions (second shrunk name); the members are Oa.c_2's.
package Oa;

public class Preconditions extends c_2 {}
