/*
 * Static factory that builds a ViewModelFactoryWrapper from a key set and a component builder;
 * subclasses must supply Provider's get.
 */
package di.viewmodel;

import java.util.Set;

import javax.inject.Provider;

public abstract class ViewModelFactoryWrapperProvider implements Provider {
    public static HiltViewModelFactories.ViewModelFactoryWrapper create(Set set, dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelComponentBuilder) {
        return new HiltViewModelFactories.ViewModelFactoryWrapper(set, viewModelComponentBuilder);
    }
}
