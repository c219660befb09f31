/*
 * Connects activities and fragments to Hilt view model factories. The two static creators pass the
 * screen and its default factory to Hilt's DefaultViewModelFactories. The nested wrapper pairs the
 * set of Hilt-managed class names with a component builder and wraps a delegate factory in Hilt's
 * HiltViewModelFactory. The entry point interfaces expose that wrapper from an activity component
 * or a fragment component.
 */
package di.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;

import dagger.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Set;

public abstract class HiltViewModelFactories {

    /**
     * Retrieved from an activity-scoped component to obtain the wrapper.
     */
    public interface ActivityFactoryEntryPoint {
        ViewModelFactoryWrapper getFactoryBuilder();
    }

    /**
     * Retrieved from a fragment-scoped component to obtain the wrapper.
     */
    public interface FragmentFactoryEntryPoint {
        ViewModelFactoryWrapper getFactoryBuilder();
    }

    /**
     * Holds the key set and the builder. Both create methods ignore the screen argument and return
     * the same kind of wrapped factory.
     */
    public static final class ViewModelFactoryWrapper {
        private final dagger.hilt.android.internal.builders.ViewModelComponentBuilder delegate;
        private final Set keys;

        ViewModelFactoryWrapper(Set set, dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelComponentBuilder) {
            this.keys = set;
            this.delegate = viewModelComponentBuilder;
        }

        private ViewModelProvider.Factory wrap(ViewModelProvider.Factory delegateFactory) {
            // The delegate is checked for null here, so a missing default factory fails when the
            // factory is built, not when a view model is first looked up.
            return new dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(this.keys, (ViewModelProvider.Factory) Preconditions.checkNotNull(delegateFactory), this.delegate);
        }

        ViewModelProvider.Factory createForActivity(ComponentActivity mandatoryExtras, ViewModelProvider.Factory delegateFactory) {
            return wrap(delegateFactory);
        }

        ViewModelProvider.Factory createForFragment(Fragment mandatoryExtras, ViewModelProvider.Factory delegateFactory) {
            return wrap(delegateFactory);
        }
    }

    public static ViewModelProvider.Factory createActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        // The component exposes Hilt's own entry point, so Hilt's factories build the wrapper.
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory createFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        // Same for fragments; each call builds a new wrapped factory.
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
