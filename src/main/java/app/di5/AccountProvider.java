/*
 * Static provider whose only step beyond the module call is a null check.
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null,
 * so callers never receive null.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AccountProvider implements Provider {
    /**
     * Yields a ThemeFactory built by module.provideNetworkFactory(context).
     */
    public static ThemeFactory provideAccount(AppModule module, Context context) {
        return (ThemeFactory) Preconditions.checkNotNullFromProvides(
                module.provideNetworkFactory(context));
    }
}
