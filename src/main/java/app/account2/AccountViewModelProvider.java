/*
 * Returns AccountViewModelRef's class name string; Dagger's provides check throws if it is null.
 */
package app.account2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AccountViewModelProvider implements Provider {
    public static String lookupViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(AccountViewModelRef.getViewModelClassName());
    }
}
