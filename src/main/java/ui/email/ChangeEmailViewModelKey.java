package ui.email;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the view model class name, checked to be non-null.
 */
public abstract class ChangeEmailViewModelKey implements Provider {
    /**
     * Gives the same string as ChangeEmailViewModelClass.getClassName on every call.
     */
    public static String provide() {
        return (String) Preconditions.checkNotNullFromProvides(ChangeEmailViewModelClass.getClassName());
    }
}
