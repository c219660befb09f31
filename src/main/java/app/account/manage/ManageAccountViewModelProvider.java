/*
 * Supplies the manage-account view-model class name and fails if that name is null.
 */
package app.account.manage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ManageAccountViewModelProvider implements Provider {
    public static String resolveViewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(ManageAccountViewModelName.getViewModelClassName());
    }
}
