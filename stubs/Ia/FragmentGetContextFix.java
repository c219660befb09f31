// Stands for dagger.hilt.android.flags.FragmentGetContextFix (second shrunk name); the members are Ia.a_2's.
package Ia;

public class FragmentGetContextFix extends a_2 {}
