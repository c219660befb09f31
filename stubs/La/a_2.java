// Stands for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories; hands on to it.
package La;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public class a_2 {
    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegate) { return DefaultViewModelFactories.getActivityFactory(activity, delegate); }
    public static ViewModelProvider.Factory a(Fragment fragment, ViewModelProvider.Factory delegate) { return DefaultViewModelFactories.getFragmentFactory(fragment, delegate); }
    public static ViewModelProvider.Factory b(ComponentActivity activity, ViewModelProvider.Factory delegate) { return DefaultViewModelFactories.getActivityFactory(activity, delegate); }
    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegate) { return DefaultViewModelFactories.getFragmentFactory(fragment, delegate); }

    public interface a_3 extends DefaultViewModelFactories.ActivityEntryPoint {}
    public interface b_2 extends DefaultViewModelFactories.FragmentEntryPoint {}
}
