// Stands for dagger.hilt.android.internal.managers.FragmentComponentManager (second shrunk name); the members are Ma.f_2's.
package Ma;

public class FragmentComponentManager extends f_2 {
    public FragmentComponentManager(androidx.fragment.app.Fragment fragment) { super(fragment); }
}
