/*
 * Chooses how to create a view model by its class name. Names in the key set go to a saved-state
 * factory, which builds a component for that one view model and looks up its provider by class
 * name. Every other class goes to the delegate factory. Each view model built this way gets a
 * fresh CloseableObjectSet, which is passed to its component as the lifecycle and closed when the
 * view model is cleared.
 */
package di.viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory delegate;
    private final Set keys;
    private final AbstractSavedStateViewModelFactory savedStateFactory;

    /**
     * Entry point that returns view model providers keyed by fully qualified class name.
     */
    public interface ViewModelProviderMap {
        Map getProviders();
    }

    public HiltViewModelFactory(Set set, ViewModelProvider.Factory viewModelProviderFactory, dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelComponentBuilder) {
        this.keys = set;
        this.delegate = viewModelProviderFactory;
        this.savedStateFactory = new AbstractSavedStateViewModelFactory() {
            @Override
            protected ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
                final CloseableObjectSet objectSet = new CloseableObjectSet();
                // A new component is built on each create call from the handle and a new object
                // set, so no state is shared between view models.
                final Provider<ViewModel> viewModelProvider = (Provider) EntryPoints.get(viewModelComponentBuilder.savedStateHandle(handle).viewModelLifecycle(objectSet).a(), ViewModelProviderMap.class).getProviders().get(modelClass.getName());
                if (viewModelProvider == null) {
                    // A class listed in keys but with no provider fails here with its name, not
                    // later with a null.
                    throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
                }
                ViewModel viewModel = (ViewModel) viewModelProvider.get();
                // addCloseable ties the object set's close to the view model being cleared.
                viewModel.addCloseable(objectSet::close);
                return viewModel;
            }
        };
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        // Both overloads check keys the same way; the extras overload lets the saved-state factory
        // take its handle from the CreationExtras.
        if (this.keys.contains(modelClass.getName())) {
            return this.savedStateFactory.create(modelClass);
        }
        return this.delegate.create(modelClass);
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass, CreationExtras extras) {
        if (this.keys.contains(modelClass.getName())) {
            return this.savedStateFactory.create(modelClass, extras);
        }
        return this.delegate.create(modelClass, extras);
    }
}
