/*
 * Static Dagger-style provider that returns the ContextModule's Context and throws instead of
 * handing out null.
 */
package app.di3;

import android.content.Context;

import javax.inject.Provider;

public abstract class ContextProvider implements Provider {

    public static Context provideContext(ContextModule instance) {
        return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext());
    }

}
