/*
 * Exposes the market apps tab view model's class name through a static accessor on a javax.inject
 * Provider type, reusing MarketAppsTabViewModelClass as its single source.
 */
package app.market;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class MarketAppsTabViewModelClassProvider implements Provider {
    public static String getViewModelClassName() {
        // Returns MarketAppsTabViewModelClass's name after passing it through Preconditions.checkNotNullFromProvides.
        return (String) Preconditions.checkNotNullFromProvides(MarketAppsTabViewModelClass.getViewModelClassName());
    }
}
