// Stands for androidx.fragment.app.FragmentViewModelLazyKt (second shrunk name); the members are x0.s_2's.
package x0;

public class FragmentViewModelLazyKt extends s_2 {}
