/*
 * Exposes the view model class name from EmailAlmostChangedViewModelName. The Dagger check would
 * throw a NullPointerException on a null name; with the constant shown, it returns the string
 * unchanged.
 */
package app.emailchange;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class EmailAlmostChangedViewModelProvider implements Provider {
    public static String getViewModelClassName() {
        // Same class name as EmailAlmostChangedViewModelName, passed through Preconditions.checkNotNullFromProvides.
        return (String) Preconditions.checkNotNullFromProvides(EmailAlmostChangedViewModelName.getViewModelClassName());
    }
}
